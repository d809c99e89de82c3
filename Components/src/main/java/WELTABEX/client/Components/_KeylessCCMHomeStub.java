/*
 * Client-side proxy for a keyless home whose one operation creates a component and returns its
 * CCMObject reference. The call either goes through the ORB as a request with no arguments or goes
 * straight to a co-located KeylessCCMHomeOperations servant. It retries the loop on remarshal or
 * when no servant is handed out.
 */
package WELTABEX.client.Components;

import org.omg.CORBA.portable.ObjectImpl;

public class _KeylessCCMHomeStub extends ObjectImpl   implements KeylessCCMHome
{
	
	private static final String[] _ob_ids_ =
		{
			"IDL:omg.org/Components/KeylessCCMHome:1.0"
		};
	public static final Class _ob_opsClass = WELTABEX.client.Components.KeylessCCMHomeOperations.class; 
    public String[] _ids()
    {
        return _ob_ids_;
    }
	
	public WELTABEX.client.Components.CCMObject create_component () throws CreateFailure
	{
	    final String opName = "create_component";
	    while(true)
	    {
	        if(!this._is_local())
	        {
	            org.omg.CORBA.portable.InputStream _is=null;
	            try
	            {
	                org.omg.CORBA.portable.OutputStream _os=_request(opName,true);
	                _is = _invoke(_os);
	                // The new component's reference is read before the finally block releases the
	                // reply.
	                return WELTABEX.client.Components.CCMObjectHelper.read(_is);
	            }
	            catch(org.omg.CORBA.portable.RemarshalException _ex)
	            {
	                // retry
	            }
	            catch(org.omg.CORBA.portable.ApplicationException _aex)
	            {
	                final String _id=_aex.getId();
	                _is=_aex.getInputStream();
	                // CreateFailure is rebuilt from the reply stream and rethrown; any other user
	                // exception id becomes UNKNOWN.
	                if(_id.equals(WELTABEX.client.Components.CreateFailureHelper.id()))
	                    throw WELTABEX.client.Components.CreateFailureHelper.read(_is);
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
	            WELTABEX.client.Components.KeylessCCMHomeOperations _self=(WELTABEX.client.Components.KeylessCCMHomeOperations)_so.servant;
	            try
	            {
	                return _self.create_component();
	            }
	            finally
	            {
	                _servant_postinvoke(_so);
	            }
	        }
	    }
	}

}
