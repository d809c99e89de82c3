/*
 * Carries one FacetDescription through CORBA out and inout parameters. The public value field is
 * the slot, and the Streamable methods read it, write it and report its TypeCode, each through
 * FacetDescriptionHelper.
 */
package WELTABEX.client.Components;

public final class FacetDescriptionHolder
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * The no-argument constructor leaves this null until it is assigned or _read fills it.
	 */
	public WELTABEX.client.Components.FacetDescription value;

	public FacetDescriptionHolder ()
	{
	}
	public FacetDescriptionHolder (final WELTABEX.client.Components.FacetDescription initial)
	{
		value = initial;
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = WELTABEX.client.Components.FacetDescriptionHelper.read (in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream _out)
	{
		WELTABEX.client.Components.FacetDescriptionHelper.write (_out,value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return WELTABEX.client.Components.FacetDescriptionHelper.type ();
	}
}
