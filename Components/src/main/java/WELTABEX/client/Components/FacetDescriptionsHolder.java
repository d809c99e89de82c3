/*
 * Holds a FacetDescription array for CORBA out and inout parameters, and hands all marshalling and
 * the TypeCode to FacetDescriptionsHelper.
 */
package WELTABEX.client.Components;

public final class FacetDescriptionsHolder
	implements org.omg.CORBA.portable.Streamable
{
	public WELTABEX.client.Components.FacetDescription[] value;

	public FacetDescriptionsHolder ()
	{
	}
	public FacetDescriptionsHolder (final WELTABEX.client.Components.FacetDescription[] initial)
	{
		value = initial;
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		// Replaces the whole array with a new one sized by the count read from the stream, rather
		// than filling the old array.
		value = WELTABEX.client.Components.FacetDescriptionsHelper.read (in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream _out)
	{
		WELTABEX.client.Components.FacetDescriptionsHelper.write (_out,value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return WELTABEX.client.Components.FacetDescriptionsHelper.type ();
	}
}
