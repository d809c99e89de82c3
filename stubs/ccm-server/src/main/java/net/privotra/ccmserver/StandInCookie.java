/*
 * Part of the stand-in for a CCM component server (see CcmServer): the cookies it hands out for
 * connections and subscriptions. The server's ORB makes every Cookie it receives one of these, so
 * it can compare their bytes.
 */
package net.privotra.ccmserver;

import WELTABEX.client.Components.CookieImpl;

class StandInCookie extends CookieImpl
{
	private static int next = 0;

	StandInCookie ()
	{
	}

	/** A cookie not handed out before. */
	static synchronized StandInCookie create ()
	{
		StandInCookie cookie = new StandInCookie ();
		cookie.cookieValue = String.valueOf (++next).getBytes ();
		return cookie;
	}

	boolean same (WELTABEX.client.Components.Cookie other)
	{
		return other instanceof StandInCookie
			&& java.util.Arrays.equals (cookieValue, ((StandInCookie) other).cookieValue);
	}

	static class Factory implements org.omg.CORBA.portable.ValueFactory
	{
		public java.io.Serializable read_value (org.omg.CORBA_2_3.portable.InputStream is)
		{
			return is.read_value (new StandInCookie ());
		}
	}
}
