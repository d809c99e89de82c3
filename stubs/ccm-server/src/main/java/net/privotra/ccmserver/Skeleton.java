/*
 * Part of the stand-in for a CCM component server (see CcmServer). Base of its servants: the
 * library holds only client stubs, so each servant reads its calls with the library's helpers
 * and answers through the ORB's ResponseHandler, as a generated skeleton would.
 */
package net.privotra.ccmserver;

import WELTABEX.client.Components.*;

import org.omg.CORBA.UserException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

abstract class Skeleton extends Servant implements InvokeHandler
{
	protected CcmServer server;
	private String[] ids;

	Skeleton (CcmServer server, String[] ids)
	{
		this.server = server;
		this.ids = ids;
	}

	public String[] _all_interfaces (POA poa, byte[] objectId)
	{
		return ids;
	}

	/** The reference of this servant, activated on the first call. */
	org.omg.CORBA.Object ref ()
	{
		try {
			return server.poa.servant_to_reference (this);
		} catch (Exception e) {
			throw new org.omg.CORBA.INTERNAL (e.toString ());
		}
	}

	/** Stops serving this object: later calls on it raise OBJECT_NOT_EXIST. */
	void deactivate ()
	{
		try {
			server.poa.deactivate_object (server.poa.servant_to_id (this));
		} catch (Exception e) {
			// not active
		}
	}

	public OutputStream _invoke (String op, InputStream in, ResponseHandler rh)
	{
		try {
			return call (op, in, rh);
		} catch (UserException e) {
			OutputStream out = rh.createExceptionReply ();
			write (out, e);
			return out;
		} catch (UncheckedUserException e) {
			OutputStream out = rh.createExceptionReply ();
			write (out, e.exception);
			return out;
		}
	}

	/** Carries a user exception out of an operation whose signature does not declare it. */
	static class UncheckedUserException extends RuntimeException
	{
		UserException exception;

		UncheckedUserException (UserException exception)
		{
			super (exception.toString ());
			this.exception = exception;
		}
	}

	/** Runs one operation and writes its reply, or throws the user exception it raises. */
	abstract OutputStream call (String op, InputStream in, ResponseHandler rh) throws UserException;

	static void write (OutputStream out, UserException e)
	{
		if (e instanceof InvalidName) InvalidNameHelper.write (out, (InvalidName) e);
		else if (e instanceof InvalidConnection) InvalidConnectionHelper.write (out, (InvalidConnection) e);
		else if (e instanceof AlreadyConnected) AlreadyConnectedHelper.write (out, (AlreadyConnected) e);
		else if (e instanceof ExceededConnectionLimit) ExceededConnectionLimitHelper.write (out, (ExceededConnectionLimit) e);
		else if (e instanceof NoConnection) NoConnectionHelper.write (out, (NoConnection) e);
		else if (e instanceof CookieRequired) CookieRequiredHelper.write (out, (CookieRequired) e);
		else if (e instanceof BadEventType) BadEventTypeHelper.write (out, (BadEventType) e);
		else if (e instanceof HomeNotFound) HomeNotFoundHelper.write (out, (HomeNotFound) e);
		else if (e instanceof CreateFailure) CreateFailureHelper.write (out, (CreateFailure) e);
		else if (e instanceof RemoveFailure) RemoveFailureHelper.write (out, (RemoveFailure) e);
		else if (e instanceof NoKeyAvailable) NoKeyAvailableHelper.write (out, (NoKeyAvailable) e);
		else if (e instanceof InvalidConfiguration) InvalidConfigurationHelper.write (out, (InvalidConfiguration) e);
		else if (e instanceof WrongComponentType) WrongComponentTypeHelper.write (out, (WrongComponentType) e);
		else if (e instanceof CCMException) CCMExceptionHelper.write (out, (CCMException) e);
		else throw new org.omg.CORBA.UNKNOWN (e.toString ());
	}
}
