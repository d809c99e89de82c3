package WELTABEX.client.Components;

/**
 * Concrete Cookie: what CookieDefaultFactory makes when a Cookie is unmarshalled, and what a caller
 * or server fills in to send one.
 */
public class CookieImpl extends Cookie
{
}
