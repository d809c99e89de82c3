package WELTABEX.client.Components;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.OutputStream;

/**
 * Values written and read by the library's helpers through the ORB's own CDR streams and Anys.
 */
public class ValuesTest
{
	private static ORB orb;

	@BeforeClass
	public static void initOrb ()
	{
		orb = ORB.init (new String[0], null);
	}

	@Test
	public void testStructSequenceWithEnumRoundTripsThroughAny ()
	{
		DynamicConnectInfo[] infos = new DynamicConnectInfo[] {
			new DynamicConnectInfo ("left", ConnectType.EMITSTYPE, null, "src"),
			new DynamicConnectInfo ("right", ConnectType.PUBLISHESTYPE, null, "")
		};
		Any any = orb.create_any ();
		DynamicConnectInfosHelper.insert (any, infos);
		DynamicConnectInfo[] back = DynamicConnectInfosHelper.extract (any);
		assertEquals (2, back.length);
		assertEquals ("right", back[1].portIdentifier);
		assertSame (ConnectType.PUBLISHESTYPE, back[1].connectPortType);
		assertEquals ("src", back[0].eventSourcePortIdentifier);
	}

	@Test
	public void testExceptionWithEnumMemberRoundTripsThroughStream ()
	{
		CCMException ex = new CCMException ();
		ex.reason = CCMExceptionReason.NO_SUCH_ENTITY;
		OutputStream out = orb.create_output_stream ();
		CCMExceptionHelper.write (out, ex);
		assertSame (CCMExceptionReason.NO_SUCH_ENTITY, CCMExceptionHelper.read (out.create_input_stream ()).reason);
		assertEquals (org.omg.CORBA.TCKind.tk_enum, CCMExceptionReasonHelper.type ().kind ());
	}
}
