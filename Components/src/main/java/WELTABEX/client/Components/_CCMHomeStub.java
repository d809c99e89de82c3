/*
 * Client-side proxy for a CCMHome reference with three operations. Each method loops until it
 * completes. For a remote object it marshals the arguments, sends a request expecting a reply,
 * reads the result and releases the reply; it retries on RemarshalException and turns a user
 * exception reply into its declared exception or UNKNOWN. For a co-located object it borrows the
 * servant from the ORB, calls it directly and hands it back in a finally block.
 */
package WELTABEX.client.Components;

import org.omg.CORBA.portable.ObjectImpl;

/**
 * Client stub for CCMHome. Each operation loops until it completes, either as a remote request or
 * as a direct call on a co-located servant.
 */
public class _CCMHomeStub extends ObjectImpl   implements CCMHome
{
	private static final String[] _ob_ids_ =
		{
			"IDL:omg.org/Components/CCMHome:1.0"
		};
	/**
	 * Passed to _servant_preinvoke as the servant's expected type; the servant is then cast to
	 * CCMHomeOperations.
	 */
	public static final java.lang.Class _ob_opsClass = WELTABEX.client.Components.CCMHomeOperations.class; 
    public String[] _ids()
    {
        return _ob_ids_;
    }
	public org.omg.CORBA.IRObject get_component_def ()
	{
		final String opName = "get_component_def";
		while(true)
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream _is=null;
				try
				{
					org.omg.CORBA.portable.OutputStream _os=_request(opName,true);
					// _invoke returns the reply stream. It throws ApplicationException for a user
					// exception reply and RemarshalException when the request must be sent again.
					_is = _invoke(_os);
					return org.omg.CORBA.IRObjectHelper.read(_is);
				}
				catch(org.omg.CORBA.portable.RemarshalException _ex)
				{
					// retry
				}
				catch(org.omg.CORBA.portable.ApplicationException _aex)
				{
					// get_component_def declares no user exceptions, so any such reply becomes
					// UNKNOWN naming its repository id.
					final String _id=_aex.getId();
					_is=_aex.getInputStream();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
				}
				finally
				{
					// Runs after success, after exceptions and after a remarshal alike, so each
					// attempt's reply stream is released; the result has already been read by
					// then.
					_releaseReply(_is);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so=_servant_preinvoke(opName,_ob_opsClass);
				// A null means the call cannot be made locally this time; the loop starts over and
				// checks _is_local again.
				if(_so == null) continue;
				WELTABEX.client.Components.CCMHomeOperations _self=(WELTABEX.client.Components.CCMHomeOperations)_so.servant;
				try
				{
					return _self.get_component_def();
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}
	public org.omg.CORBA.IRObject get_home_def ()
	{
		final String opName = "get_home_def";
		while(true)
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream _is=null;
				try
				{
					org.omg.CORBA.portable.OutputStream _os=_request(opName,true);
					_is = _invoke(_os);
					return org.omg.CORBA.IRObjectHelper.read(_is);
				}
				catch(org.omg.CORBA.portable.RemarshalException _ex)
				{
					// retry
				}
				catch(org.omg.CORBA.portable.ApplicationException _aex)
				{
					final String _id=_aex.getId();
					_is=_aex.getInputStream();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
				}
				finally
				{
					_releaseReply(_is);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so=_servant_preinvoke(opName,_ob_opsClass);
				if(_so == null) continue;
				WELTABEX.client.Components.CCMHomeOperations _self=(WELTABEX.client.Components.CCMHomeOperations)_so.servant;
				try
				{
					return _self.get_home_def();
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}
	public void remove_component (WELTABEX.client.Components.CCMObject comp) throws RemoveFailure
	{
		final String opName = "remove_component";
		while(true)
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream _is=null;
				try
				{
					org.omg.CORBA.portable.OutputStream _os=_request(opName,true);
					WELTABEX.client.Components.CCMObjectHelper.write(_os, comp);
					_is = _invoke(_os);
					break;
				}
				catch(org.omg.CORBA.portable.RemarshalException _ex)
				{
					// retry
				}
				catch(org.omg.CORBA.portable.ApplicationException _aex)
				{
					final String _id=_aex.getId();
					_is=_aex.getInputStream();
					// RemoveFailure is the only declared exception: its helper reads it and the
					// stub throws it, while other ids become UNKNOWN.
					if(_id.equals(WELTABEX.client.Components.RemoveFailureHelper.id()))
						throw WELTABEX.client.Components.RemoveFailureHelper.read(_is);
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
				}
				finally
				{
					_releaseReply(_is);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so=_servant_preinvoke(opName,_ob_opsClass);
				if(_so == null) continue;
				WELTABEX.client.Components.CCMHomeOperations _self=(WELTABEX.client.Components.CCMHomeOperations)_so.servant;
				try
				{
					_self.remove_component(comp);
					break;
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

}
