/*
 * Stand-in for the delayed stock quote sample service (urn:xmltoday-delayed-quotes) that the
 * gateway's SecurityTest client calls; the original sample is not available. It answers getQuote
 * from the small quote table quotes.properties shipped beside this class (symbol=price).
 */
package samples.stockquote;

import java.io.InputStream;
import java.util.Properties;

public class StockQuoteService
{
    public float getQuote(String symbol) throws Exception
    {
        Properties quotes = new Properties();
        InputStream in = StockQuoteService.class.getResourceAsStream("quotes.properties");
        try
        {
            quotes.load(in);
        }
        finally
        {
            in.close();
        }
        String price = quotes.getProperty(symbol.toUpperCase());
        if (price == null)
            throw new Exception("no quote for symbol " + symbol);
        return Float.parseFloat(price);
    }
}
