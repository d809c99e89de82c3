/*
 * Part of the stand-in for a CCM component server (see CcmServer): the server's mapping of the
 * event type its Relay components consume and publish,
 *   module ccmserver { eventtype Message { public string text; }; };
 * A caller declares its own mapping of the same type and registers a factory for Message.ID.
 */
package net.privotra.ccmserver;

import WELTABEX.client.Components.EventBase;
import WELTABEX.client.Components.EventBaseHelper;

import org.omg.CORBA.portable.StreamableValue;

public class Message implements EventBase, StreamableValue
{
	public static final String ID = "IDL:ccmserver/Message:1.0";

	public String text;

	public Message ()
	{
	}

	public Message (String text)
	{
		this.text = text;
	}

	public String[] _truncatable_ids ()
	{
		return new String[] { ID };
	}

	public void _read (org.omg.CORBA.portable.InputStream in)
	{
		text = in.read_string ();
	}

	public void _write (org.omg.CORBA.portable.OutputStream out)
	{
		out.write_string (text);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
		org.omg.CORBA.ValueMember[] members = new org.omg.CORBA.ValueMember[1];
		members[0] = new org.omg.CORBA.ValueMember ();
		members[0].name = "text";
		members[0].type = orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
		members[0].access = org.omg.CORBA.PUBLIC_MEMBER.value;
		return orb.create_value_tc (ID, "Message", org.omg.CORBA.VM_NONE.value, EventBaseHelper.type (), members);
	}

	public static class Factory implements org.omg.CORBA.portable.ValueFactory
	{
		public java.io.Serializable read_value (org.omg.CORBA_2_3.portable.InputStream is)
		{
			return is.read_value (new Message ());
		}
	}
}
