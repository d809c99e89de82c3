/*
 * Client-side proxy for a home finder. Its three lookups search by component repository id, by
 * home repository id and by name, and each returns a CCMHome reference or throws HomeNotFound.
 * Each method loops, choosing on every pass between a marshalled request through the ORB and a
 * direct call on a co-located HomeFinderOperations servant. It releases the reply or the servant
 * in a finally block, and retries on remarshal or when no servant is handed out.
 */
package WELTABEX.client.Components;

import org.omg.CORBA.portable.ObjectImpl;

public class _HomeFinderStub extends ObjectImpl   implements HomeFinder
{
	/**
	 * The only repository id reported by _ids().
	 */
	private static final String[] _ob_ids_ =
		{
			"IDL:omg.org/Components/HomeFinder:1.0"
		};
	public static final Class _ob_opsClass = WELTABEX.client.Components.HomeFinderOperations.class; 
	public String[] _ids()
	{
		return _ob_ids_;
	}
	/**
	 * The id string is encoded through RepositoryIdHelper, and the reply is decoded as a CCMHome
	 * reference before the finally block releases it.
	 */
	public WELTABEX.client.Components.CCMHome find_home_by_component_type (String comp_repid) throws HomeNotFound
	{
		final String opName = "find_home_by_component_type";
		while(true)
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream _is=null;
				try
				{
					org.omg.CORBA.portable.OutputStream _os=_request(opName,true);
					org.omg.CORBA.RepositoryIdHelper.write(_os, comp_repid);
					_is = _invoke(_os);
					return WELTABEX.client.Components.CCMHomeHelper.read(_is);
				}
				catch(org.omg.CORBA.portable.RemarshalException _ex)
				{
					// retry
				}
				catch(org.omg.CORBA.portable.ApplicationException _aex)
				{
					final String _id=_aex.getId();
					_is=_aex.getInputStream();
					// HomeNotFound is the one user exception this lookup declares; it is decoded
					// from the reply stream and rethrown, while any other id becomes UNKNOWN.
					if(_id.equals(WELTABEX.client.Components.HomeNotFoundHelper.id()))
						throw WELTABEX.client.Components.HomeNotFoundHelper.read(_is);
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
				}
				finally
				{
					_releaseReply(_is);
				}
			}
			else
			{
				// A null result means no servant was handed out for a direct call; the continue
				// re-tests _is_local() on the next pass.
				org.omg.CORBA.portable.ServantObject _so=_servant_preinvoke(opName,_ob_opsClass);
				if(_so == null) continue;
				WELTABEX.client.Components.HomeFinderOperations _self=(WELTABEX.client.Components.HomeFinderOperations)_so.servant;
				try
				{
					return _self.find_home_by_component_type(comp_repid);
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}
	/**
	 * Mirrors the component-type lookup but sends the home's repository id instead.
	 */
	public WELTABEX.client.Components.CCMHome find_home_by_home_type (String home_repid) throws HomeNotFound
	{
		final String opName = "find_home_by_home_type";
		while(true)
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream _is=null;
				try
				{
					org.omg.CORBA.portable.OutputStream _os=_request(opName,true);
					org.omg.CORBA.RepositoryIdHelper.write(_os, home_repid);
					_is = _invoke(_os);
					return WELTABEX.client.Components.CCMHomeHelper.read(_is);
				}
				catch(org.omg.CORBA.portable.RemarshalException _ex)
				{
					// retry
				}
				catch(org.omg.CORBA.portable.ApplicationException _aex)
				{
					final String _id=_aex.getId();
					_is=_aex.getInputStream();
					if(_id.equals(WELTABEX.client.Components.HomeNotFoundHelper.id()))
						throw WELTABEX.client.Components.HomeNotFoundHelper.read(_is);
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
				WELTABEX.client.Components.HomeFinderOperations _self=(WELTABEX.client.Components.HomeFinderOperations)_so.servant;
				try
				{
					return _self.find_home_by_home_type(home_repid);
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}
	public WELTABEX.client.Components.CCMHome find_home_by_name (String home_name) throws HomeNotFound
	{
		final String opName = "find_home_by_name";
		while(true)
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream _is=null;
				try
				{
					org.omg.CORBA.portable.OutputStream _os=_request(opName,true);
					// The name is sent as a plain CORBA string, not through RepositoryIdHelper as
					// in the two type lookups.
					_os.write_string(home_name);
					_is = _invoke(_os);
					return WELTABEX.client.Components.CCMHomeHelper.read(_is);
				}
				catch(org.omg.CORBA.portable.RemarshalException _ex)
				{
					// retry
				}
				catch(org.omg.CORBA.portable.ApplicationException _aex)
				{
					final String _id=_aex.getId();
					_is=_aex.getInputStream();
					if(_id.equals(WELTABEX.client.Components.HomeNotFoundHelper.id()))
						throw WELTABEX.client.Components.HomeNotFoundHelper.read(_is);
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
				WELTABEX.client.Components.HomeFinderOperations _self=(WELTABEX.client.Components.HomeFinderOperations)_so.servant;
				try
				{
					// A HomeNotFound thrown by the servant propagates unchanged; only the remote
					// path has to rebuild it from the reply.
					return _self.find_home_by_name(home_name);
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

}
