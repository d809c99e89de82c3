/*
 * Replacement for the IRObject helper of the OMG IDL-to-Java mapping. The ORB API jar this
 * project builds on (glassfish-corba-omgapi) has IRObject but no helper for it; this class
 * reads an IRObject reference from a stream, wrapping a remote one in a small stub.
 */
package org.omg.CORBA;

public final class IRObjectHelper
{
	// read
	public static IRObject read (org.omg.CORBA.portable.InputStream i)
	{
		org.omg.CORBA.Object obj = i.read_Object ();
		if (obj == null || obj instanceof IRObject)
		return (IRObject) obj;
		Stub stub = new Stub ();
		stub._set_delegate (((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate ());
		return stub;
	}

	/**
	 * Client stub of IDL:omg.org/CORBA/IRObject:1.0.
	 */
	static final class Stub extends org.omg.CORBA.portable.ObjectImpl implements IRObject
	{
		private static final String[] ids_ = { "IDL:omg.org/CORBA/IRObject:1.0" };

		public String[] _ids ()
		{
			return ids_;
		}

		public DefinitionKind def_kind ()
		{
			org.omg.CORBA.portable.InputStream in = null;
			try {
				in = _invoke (_request ("_get_def_kind", true));
				return DefinitionKindHelper.read (in);
			} catch (org.omg.CORBA.portable.RemarshalException e) {
				return def_kind ();
			} catch (org.omg.CORBA.portable.ApplicationException e) {
				throw new UNKNOWN ("Unexpected User Exception: " + e.getId ());
			} finally {
				_releaseReply (in);
			}
		}

		public void destroy ()
		{
			org.omg.CORBA.portable.InputStream in = null;
			try {
				in = _invoke (_request ("destroy", true));
			} catch (org.omg.CORBA.portable.RemarshalException e) {
				destroy ();
			} catch (org.omg.CORBA.portable.ApplicationException e) {
				throw new UNKNOWN ("Unexpected User Exception: " + e.getId ());
			} finally {
				_releaseReply (in);
			}
		}
	}
}
