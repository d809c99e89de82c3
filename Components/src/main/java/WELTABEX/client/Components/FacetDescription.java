/*
 * Abstract CORBA value type that adds a generic object reference for a facet to a port
 * description. The reference streams after the inherited PortDescription fields, in the same order
 * for reading and writing.
 */
package WELTABEX.client.Components;

public abstract class FacetDescription
	extends PortDescription
{
	// instance variables
	public org.omg.CORBA.Object facet_ref;

	// all FacetDescription ids
	private static String[] _OB_truncatableIds_ = {
		FacetDescriptionHelper.id()
	};

	// class methods
	public String[] _truncatable_ids(){ return _OB_truncatableIds_; }

	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		super._read (i);
		facet_ref = i.read_Object ();
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		super._write (o);
		o.write_Object (facet_ref);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return FacetDescriptionHelper.type ();
	}

}
