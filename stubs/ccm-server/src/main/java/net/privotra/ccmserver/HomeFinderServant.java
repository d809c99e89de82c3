/*
 * Part of the stand-in for a CCM component server (see CcmServer): its HomeFinder, answering from
 * the homes registered with the server.
 */
package net.privotra.ccmserver;

import WELTABEX.client.Components.*;

import org.omg.CORBA.UserException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

class HomeFinderServant extends Skeleton
{
	HomeFinderServant (CcmServer server)
	{
		super (server, new String[] { HomeFinderHelper.id () });
	}

	OutputStream call (String op, InputStream in, ResponseHandler rh) throws UserException
	{
		int column;
		if (op.equals ("find_home_by_name"))
			column = 0;
		else if (op.equals ("find_home_by_home_type"))
			column = 1;
		else if (op.equals ("find_home_by_component_type"))
			column = 2;
		else
			throw new org.omg.CORBA.BAD_OPERATION (op);
		String key = in.read_string ();
		org.omg.CORBA.Object home = server.findHome (column, key);
		if (home == null)
			throw new HomeNotFound (key);
		OutputStream out = rh.createReply ();
		out.write_Object (home);
		return out;
	}
}
