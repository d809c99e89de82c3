/*
 * Client-side proxy for a CCMObject reference, covering the component's own operations and the
 * navigation, receptacle and event operations it inherits. Every method runs one loop. For a
 * remote object it marshals the arguments in declaration order, sends a request that expects a
 * reply, unmarshals the result and releases the reply. A RemarshalException starts the loop again,
 * and a user exception reply is either rebuilt by the matching helper and thrown or turned into
 * UNKNOWN. For a co-located object the ORB lends the servant for one direct call,
 * _servant_postinvoke returns it in a finally block, and several local paths pass a result or
 * argument through a scratch ORB stream so the receiving side gets freshly unmarshalled values.
 */
package WELTABEX.client.Components;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 * Client stub for CCMObject: its own operations, then those of Navigation, Receptacles and Events
 * that it inherits, each with the same retry loop as the other stubs.
 */
public class _CCMObjectStub extends ObjectImpl   implements CCMObject
{
	/**
	 * The most derived interface comes first, then the three it inherits, so the reference can be
	 * narrowed to any of them.
	 */
	private static final String[] _ob_ids_ =
		{
			"IDL:omg.org/Components/CCMObject:1.0",
			"IDL:omg.org/Components/Navigation:1.0",
			"IDL:omg.org/Components/Receptacles:1.0",
			"IDL:omg.org/Components/Events:1.0"
		};
	/**
	 * Given to every _servant_preinvoke call as the expected servant type, including the calls for
	 * inherited operations. Those local paths cast the same servant to NavigationOperations,
	 * ReceptaclesOperations or EventsOperations, which throws ClassCastException if it does not
	 * implement that interface as well.
	 */
	public static final java.lang.Class _ob_opsClass = WELTABEX.client.Components.CCMObjectOperations.class; 
    /**
     * Hands back the static array itself, which every instance shares.
     */
    public String[] _ids()
    {
        return _ob_ids_;
    }
	/**
	 * Sends an argument-less remove request and expects an empty reply. Both branches leave the
	 * loop with break once the call returns, and RemoveFailure is the only user exception rebuilt
	 * from a reply.
	 */
	public void remove () throws RemoveFailure
	{
		final String opName = "remove";
		// The loop ends only through break, return or a thrown exception; a RemarshalException or
		// a null ServantObject sends it round again.
		while(true)
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream _is=null;
				try
				{
					// Nothing is written after _request because remove takes no arguments; true
					// asks for a reply, so _invoke waits for it.
					org.omg.CORBA.portable.OutputStream _os=_request(opName,true);
					// _invoke returns the reply stream. It throws ApplicationException for a user
					// exception reply and RemarshalException when the request has to be sent
					// again.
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
					// The id from the reply picks the helper. On a match RemoveFailureHelper.read
					// reads and checks the same id from the stream before filling in the reason;
					// otherwise UNKNOWN carries the id in its message.
					if(_id.equals(WELTABEX.client.Components.RemoveFailureHelper.id()))
						throw WELTABEX.client.Components.RemoveFailureHelper.read(_is);
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
				}
				finally
				{
					// Runs on every exit from the try, including the retry after a remarshal, so
					// each attempt's reply stream is handed back.
					_releaseReply(_is);
				}
			}
			else
			{
				// _servant_preinvoke receives the operation name and CCMObjectOperations as the
				// expected servant type.
				org.omg.CORBA.portable.ServantObject _so=_servant_preinvoke(opName,_ob_opsClass);
				// A null ServantObject means the call cannot be made locally this time. continue
				// re-enters the loop, where _is_local is asked again and may now choose the remote
				// branch.
				if(_so == null) continue;
				WELTABEX.client.Components.CCMObjectOperations _self=(WELTABEX.client.Components.CCMObjectOperations)_so.servant;
				try
				{
					// A RemoveFailure thrown by the servant reaches the caller directly, and the
					// finally block still returns the servant.
					_self.remove();
					break;
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}
	/**
	 * Returns the CCMHome reference the server sends back; no user exceptions are declared.
	 */
	public WELTABEX.client.Components.CCMHome get_ccm_home ()
	{
		final String opName = "get_ccm_home";
		while(true)
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream _is=null;
				try
				{
					org.omg.CORBA.portable.OutputStream _os=_request(opName,true);
					_is = _invoke(_os);
					// CCMHomeHelper unmarshals the reference from the reply before the finally
					// block releases the stream.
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
					// With no declared exceptions, every user exception reply maps to UNKNOWN; an
					// id X yields the message "Unexpected User Exception: X".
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
				WELTABEX.client.Components.CCMObjectOperations _self=(WELTABEX.client.Components.CCMObjectOperations)_so.servant;
				try
				{
					// The servant's CCMHome reference is returned as is, with no marshalling round
					// trip.
					return _self.get_ccm_home();
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}
	/**
	 * Returns the PrimaryKeyBase from the reply, or throws NoKeyAvailable when the server reports
	 * that exception.
	 */
	public WELTABEX.client.Components.PrimaryKeyBase get_primary_key () throws NoKeyAvailable
	{
		final String opName = "get_primary_key";
		while(true)
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream _is=null;
				try
				{
					org.omg.CORBA.portable.OutputStream _os=_request(opName,true);
					_is = _invoke(_os);
					// PrimaryKeyBaseHelper reads the key value from the reply before the stream is
					// released.
					return WELTABEX.client.Components.PrimaryKeyBaseHelper.read(_is);
				}
				catch(org.omg.CORBA.portable.RemarshalException _ex)
				{
					// retry
				}
				catch(org.omg.CORBA.portable.ApplicationException _aex)
				{
					final String _id=_aex.getId();
					_is=_aex.getInputStream();
					// NoKeyAvailable is the only id recognised. Its helper reads it from the reply
					// stream, and the stub throws it as the declared checked exception rather than
					// UNKNOWN.
					if(_id.equals(WELTABEX.client.Components.NoKeyAvailableHelper.id()))
						throw WELTABEX.client.Components.NoKeyAvailableHelper.read(_is);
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
				WELTABEX.client.Components.CCMObjectOperations _self=(WELTABEX.client.Components.CCMObjectOperations)_so.servant;
				try
				{
					// The key object comes straight from the servant; this path makes no copy.
					return _self.get_primary_key();
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}
	/**
	 * Sends an argument-less request and expects an empty reply; InvalidConfiguration is the one
	 * user exception rebuilt from a reply.
	 */
	public void configuration_complete () throws InvalidConfiguration
	{
		final String opName = "configuration_complete";
		while(true)
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream _is=null;
				try
				{
					org.omg.CORBA.portable.OutputStream _os=_request(opName,true);
					_is = _invoke(_os);
					// There is no result to read, so a normal reply ends the loop; finally then
					// releases the stream.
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
					// A matching id is read by InvalidConfigurationHelper and thrown; any other id
					// becomes UNKNOWN.
					if(_id.equals(WELTABEX.client.Components.InvalidConfigurationHelper.id()))
						throw WELTABEX.client.Components.InvalidConfigurationHelper.read(_is);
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
				WELTABEX.client.Components.CCMObjectOperations _self=(WELTABEX.client.Components.CCMObjectOperations)_so.servant;
				try
				{
					// An InvalidConfiguration from the servant propagates unchanged past the
					// finally block.
					_self.configuration_complete();
					break;
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}
	/**
	 * Reads the reply with IRObjectHelper and declares no user exceptions, so any user exception
	 * reply becomes UNKNOWN.
	 */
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
				WELTABEX.client.Components.CCMObjectOperations _self=(WELTABEX.client.Components.CCMObjectOperations)_so.servant;
				try
				{
					// The co-located servant's IRObject is returned without a copy.
					return _self.get_component_def();
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}
	/**
	 * Returns one ComponentPortDescription built from the reply; no user exceptions are declared.
	 */
	public WELTABEX.client.Components.ComponentPortDescription get_all_ports ()
	{
		final String opName = "get_all_ports";
		while(true)
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream _is=null;
				try
				{
					org.omg.CORBA.portable.OutputStream _os=_request(opName,true);
					_is = _invoke(_os);
					// The whole description arrives in one reply and is unmarshalled by
					// ComponentPortDescriptionHelper before the stream is released.
					return WELTABEX.client.Components.ComponentPortDescriptionHelper.read(_is);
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
				WELTABEX.client.Components.CCMObjectOperations _self=(WELTABEX.client.Components.CCMObjectOperations)_so.servant;
				try
				{
					// The local result is returned as the servant gave it. The facet, receptacle
					// and event lists further down are instead copied through a stream.
					return _self.get_all_ports();
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}
	/**
	 * Sends the facet name and returns the object reference in the reply; InvalidName is the one
	 * declared failure.
	 */
	public org.omg.CORBA.Object provide_facet (String name) throws InvalidName
	{
	    final String opName = "provide_facet";
	    while(true)
	    {
	        if(!this._is_local())
	        {
	            org.omg.CORBA.portable.InputStream _is=null;
	            try
	            {
	                org.omg.CORBA.portable.OutputStream _os=_request(opName,true);
	                // FeatureNameHelper marshals the name; the receptacle and event operations use
	                // the same helper for their names.
	                WELTABEX.client.Components.FeatureNameHelper.write(_os, name);
	                _is = _invoke(_os);
	                // The reply holds an untyped object reference, read with read_Object and
	                // returned without narrowing.
	                return _is.read_Object();
	            }
	            catch(org.omg.CORBA.portable.RemarshalException _ex)
	            {
	                // retry
	            }
	            catch(org.omg.CORBA.portable.ApplicationException _aex)
	            {
	                final String _id=_aex.getId();
	                _is=_aex.getInputStream();
	                // An InvalidName reply is rebuilt and thrown; other ids become UNKNOWN.
	                if(_id.equals(WELTABEX.client.Components.InvalidNameHelper.id()))
	                    throw WELTABEX.client.Components.InvalidNameHelper.read(_is);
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
	            WELTABEX.client.Components.NavigationOperations _self=(WELTABEX.client.Components.NavigationOperations)_so.servant;
	            try
	            {
	                // The name goes to the servant, and its reference comes back without a
	                // marshalling round trip.
	                return _self.provide_facet(name);
	            }
	            finally
	            {
	                _servant_postinvoke(_so);
	            }
	        }
	    }
	}
	/**
	 * Returns the FacetDescription array from the reply. On the local path it returns a
	 * stream-made copy of the servant's array instead of the array itself.
	 */
	public WELTABEX.client.Components.FacetDescription[] get_all_facets ()
	{
	    final String opName = "get_all_facets";
	    while(true)
	    {
	        if(!this._is_local())
	        {
	            org.omg.CORBA.portable.InputStream _is=null;
	            try
	            {
	                org.omg.CORBA.portable.OutputStream _os=_request(opName,true);
	                _is = _invoke(_os);
	                // FacetDescriptionsHelper unmarshals the whole array from the reply.
	                return WELTABEX.client.Components.FacetDescriptionsHelper.read(_is);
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
	            WELTABEX.client.Components.NavigationOperations _self=(WELTABEX.client.Components.NavigationOperations)_so.servant;
	            try
	            {
	    	        // The servant's array is written as a count and elements, then read back into
	    	        // a new array, so the caller never holds the servant's array object.
	    	        WELTABEX.client.Components.FacetDescription[] mirror = _self.get_all_facets();
	    	        OutputStream out = this._orb().create_output_stream();
	    	        // The servant must return a non-null array, since its length is used directly;
	    	        // an empty array writes 0 and returns an empty array.
	    	        int size = mirror.length;
	    	        out.write_ulong(size);
	    	        for (int i = 0; i < size; i++) {
	    	        	WELTABEX.client.Components.FacetDescriptionHelper.write(out, mirror[i]);
	    	        }
	    	        InputStream in = out.create_input_stream();
	    	        // For two facets the stream holds 2 and then two encoded descriptions, so size
	    	        // is 2 again and the loop below reads exactly two.
	    	        size = in.read_ulong();
	    	        WELTABEX.client.Components.FacetDescription[] ret = new  WELTABEX.client.Components.FacetDescription[size];
	    	        for (int i = 0; i < size; i++) {
	    	        	ret[i] = WELTABEX.client.Components.FacetDescriptionHelper.read(in);
	    	        }
	    	        return ret;
	            }
	            finally
	            {
	                // Runs after the copy is finished, so the servant is returned only once its
	                // result has been marshalled.
	                _servant_postinvoke(_so);
	            }
	        }
	    }
	}
	/**
	 * Works like get_all_facets, but sends a list of names and can fail with InvalidName.
	 */
	public WELTABEX.client.Components.FacetDescription[] get_named_facets (String[] names) throws InvalidName
	{
	    final String opName = "get_named_facets";
	    while(true)
	    {
	        if(!this._is_local())
	        {
	            org.omg.CORBA.portable.InputStream _is=null;
	            try
	            {
	                org.omg.CORBA.portable.OutputStream _os=_request(opName,true);
	                // NameListHelper marshals the whole names array as one argument.
	                WELTABEX.client.Components.NameListHelper.write(_os, names);
	                _is = _invoke(_os);
	                return WELTABEX.client.Components.FacetDescriptionsHelper.read(_is);
	            }
	            catch(org.omg.CORBA.portable.RemarshalException _ex)
	            {
	                // retry
	            }
	            catch(org.omg.CORBA.portable.ApplicationException _aex)
	            {
	                final String _id=_aex.getId();
	                _is=_aex.getInputStream();
	                // InvalidName is the only user exception rebuilt from the reply.
	                if(_id.equals(WELTABEX.client.Components.InvalidNameHelper.id()))
	                    throw WELTABEX.client.Components.InvalidNameHelper.read(_is);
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
	            WELTABEX.client.Components.NavigationOperations _self=(WELTABEX.client.Components.NavigationOperations)_so.servant;
	            try
	            {
	    	        // names reaches the servant as the caller's own array; only the result is
	    	        // copied through the scratch stream.
	    	        WELTABEX.client.Components.FacetDescription[] mirror = _self.get_named_facets(names);
	    	        OutputStream out = this._orb().create_output_stream();
	    	        int size = mirror.length;
	    	        out.write_ulong(size);
	    	        for (int i = 0; i < size; i++) {
	    	        	WELTABEX.client.Components.FacetDescriptionHelper.write(out, mirror[i]);
	    	        }
	    	        InputStream in = out.create_input_stream();
	    	        // The count read back equals the servant's array length, so ret has that many
	    	        // elements.
	    	        size = in.read_ulong();
	    	        WELTABEX.client.Components.FacetDescription[] ret = new  WELTABEX.client.Components.FacetDescription[size];
	    	        for (int i = 0; i < size; i++) {
	    	        	ret[i] = WELTABEX.client.Components.FacetDescriptionHelper.read(in);
	    	        }
	    	        return ret;
	            }
	            finally
	            {
	                _servant_postinvoke(_so);
	            }
	        }
	    }
	}
	/**
	 * Sends one object reference and returns the boolean from the reply; no user exceptions are
	 * declared.
	 */
	public boolean same_component (org.omg.CORBA.Object object_ref)
	{
	    final String opName = "same_component";
	    while(true)
	    {
	        if(!this._is_local())
	        {
	            org.omg.CORBA.portable.InputStream _is=null;
	            try
	            {
	                org.omg.CORBA.portable.OutputStream _os=_request(opName,true);
	                // The reference is written untyped with write_Object, and the result is read
	                // as one boolean.
	                _os.write_Object(object_ref);
	                _is = _invoke(_os);
	                return _is.read_boolean();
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
	            WELTABEX.client.Components.NavigationOperations _self=(WELTABEX.client.Components.NavigationOperations)_so.servant;
	            try
	            {
	                // The servant receives the caller's reference object directly.
	                return _self.same_component(object_ref);
	            }
	            finally
	            {
	                _servant_postinvoke(_so);
	            }
	        }
	    }
	}

  /**
   * Sends Name then Connection and returns the Cookie from the reply. Four user exceptions are
   * mapped back by repository id, tested in the order InvalidName, InvalidConnection,
   * AlreadyConnected, ExceededConnectionLimit.
   */
  public WELTABEX.client.Components.Cookie connect(java.lang.String Name, org.omg.CORBA.Object Connection) throws WELTABEX.client.Components.InvalidName, WELTABEX.client.Components.InvalidConnection, WELTABEX.client.Components.AlreadyConnected, WELTABEX.client.Components.ExceededConnectionLimit
  {
    // Same loop as the operations above, written with _ob_ names; control leaves only through
    // return or a thrown exception.
    while(true) {
      if(!(this._is_local())) {
        java.lang.Object _ob_so = null;
        org.omg.CORBA.portable.InputStream _ob_istr = null;
        try
        {
          org.omg.CORBA.portable.OutputStream _ob_ostr = _request("connect", true);
          // Name goes first through FeatureNameHelper, and the connection follows as an untyped
          // reference; the server reads them in this order.
          WELTABEX.client.Components.FeatureNameHelper.write(_ob_ostr,Name);
          _ob_ostr.write_Object(Connection);
          _ob_istr = _invoke(_ob_ostr);
          // CookieHelper reads the Cookie before finally releases the reply stream.
          return WELTABEX.client.Components.CookieHelper.read(_ob_istr);
        }
        catch(org.omg.CORBA.portable.RemarshalException _ob_rx)
        {
                      /*noop*/
        }
        catch(org.omg.CORBA.portable.ApplicationException _ob_ax)
        {
          java.lang.String _ob_id = _ob_ax.getId();
          _ob_istr = _ob_ax.getInputStream();
          // Each comparison is exact string equality on the repository id. The first matching
          // helper reads the exception body, and only ids matching none of the four reach UNKNOWN.
          if(_ob_id.equals(WELTABEX.client.Components.InvalidNameHelper.id()))
          {
            throw WELTABEX.client.Components.InvalidNameHelper.read(_ob_istr);
          }
          if(_ob_id.equals(WELTABEX.client.Components.InvalidConnectionHelper.id()))
          {
            throw WELTABEX.client.Components.InvalidConnectionHelper.read(_ob_istr);
          }
          if(_ob_id.equals(WELTABEX.client.Components.AlreadyConnectedHelper.id()))
          {
            throw WELTABEX.client.Components.AlreadyConnectedHelper.read(_ob_istr);
          }
          if(_ob_id.equals(WELTABEX.client.Components.ExceededConnectionLimitHelper.id()))
          {
            throw WELTABEX.client.Components.ExceededConnectionLimitHelper.read(_ob_istr);
          }
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_ob_id);
        }
        finally
        {
          _releaseReply(_ob_istr);
        }
        // Reached only after a RemarshalException, since the try block either returns or throws;
        // it starts the next attempt.
        continue;
      }
      // Reached only when _is_local is true, because the remote branch returns, throws or
      // continues before this point.
      org.omg.CORBA.portable.ServantObject _ob_so = _servant_preinvoke("connect", _ob_opsClass);
      // Without a local servant this time, the loop goes round and asks _is_local again.
      if (_ob_so == null)
         continue;
      WELTABEX.client.Components.ReceptaclesOperations _ob_self = (WELTABEX.client.Components.ReceptaclesOperations) _ob_so.servant;
      try
      {
        // Exceptions from the servant's connect propagate unchanged; the finally block still
        // returns the servant.
        WELTABEX.client.Components.Cookie _ob_result = _ob_self.connect(Name,Connection);
        // Pass the result through a stream so the caller gets its own copy
        org.omg.CORBA.portable.OutputStream _ob_ostr = _orb().create_output_stream();
        WELTABEX.client.Components.CookieHelper.write(_ob_ostr,_ob_result);
        return WELTABEX.client.Components.CookieHelper.read(_ob_ostr.create_input_stream());
      }
      finally
      {
        _servant_postinvoke(_ob_so);
      }
    }
  }

  /**
   * Sends Name then the Cookie Ck and expects an empty reply; the declared failures are
   * InvalidName, InvalidConnection, CookieRequired and NoConnection.
   */
  public void disconnect(java.lang.String Name, WELTABEX.client.Components.Cookie Ck) throws WELTABEX.client.Components.InvalidName, WELTABEX.client.Components.InvalidConnection, WELTABEX.client.Components.CookieRequired, WELTABEX.client.Components.NoConnection
  {
    while(true) {
      if(!(this._is_local())) {
        java.lang.Object _ob_so = null;
        org.omg.CORBA.portable.InputStream _ob_istr = null;
        try
        {
          org.omg.CORBA.portable.OutputStream _ob_ostr = _request("disconnect", true);
          WELTABEX.client.Components.FeatureNameHelper.write(_ob_ostr,Name);
          WELTABEX.client.Components.CookieHelper.write(_ob_ostr,Ck);
          _ob_istr = _invoke(_ob_ostr);
          // An empty reply means success; return still passes through finally, which releases the
          // reply stream.
          return;
        }
        catch(org.omg.CORBA.portable.RemarshalException _ob_rx)
        {
                      /*noop*/
        }
        catch(org.omg.CORBA.portable.ApplicationException _ob_ax)
        {
          java.lang.String _ob_id = _ob_ax.getId();
          _ob_istr = _ob_ax.getInputStream();
          if(_ob_id.equals(WELTABEX.client.Components.InvalidNameHelper.id()))
          {
            throw WELTABEX.client.Components.InvalidNameHelper.read(_ob_istr);
          }
          if(_ob_id.equals(WELTABEX.client.Components.InvalidConnectionHelper.id()))
          {
            throw WELTABEX.client.Components.InvalidConnectionHelper.read(_ob_istr);
          }
          // Each id matches at most one helper, so the order of these four tests does not change
          // which exception is thrown.
          if(_ob_id.equals(WELTABEX.client.Components.CookieRequiredHelper.id()))
          {
            throw WELTABEX.client.Components.CookieRequiredHelper.read(_ob_istr);
          }
          if(_ob_id.equals(WELTABEX.client.Components.NoConnectionHelper.id()))
          {
            throw WELTABEX.client.Components.NoConnectionHelper.read(_ob_istr);
          }
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_ob_id);
        }
        finally
        {
          _releaseReply(_ob_istr);
        }
        // As in connect, this continue runs only after a RemarshalException.
        continue;
      }
      org.omg.CORBA.portable.ServantObject _ob_so = _servant_preinvoke("disconnect", _ob_opsClass);
      if (_ob_so == null)
         continue;
      WELTABEX.client.Components.ReceptaclesOperations _ob_self = (WELTABEX.client.Components.ReceptaclesOperations) _ob_so.servant;
      try
      {
        // Pass the argument through a stream so the servant gets its own copy
        org.omg.CORBA.portable.OutputStream _ob_ostr = _orb().create_output_stream();
        WELTABEX.client.Components.CookieHelper.write(_ob_ostr,Ck);
        // Name is passed as the caller's String; only the Cookie is rebuilt before the servant
        // sees it.
        _ob_self.disconnect(Name,WELTABEX.client.Components.CookieHelper.read(_ob_ostr.create_input_stream()));
        return;
      }
      finally
      {
        _servant_postinvoke(_ob_so);
      }
    }
  }

  /**
   * Sends Name and returns the ConnectionDescription array from the reply. InvalidName is the one
   * declared failure, and the local path returns a copy made through a scratch stream.
   */
  public WELTABEX.client.Components.ConnectionDescription[] get_connections(java.lang.String Name) throws WELTABEX.client.Components.InvalidName
  {
    while(true) {
      if(!(this._is_local())) {
        java.lang.Object _ob_so = null;
        org.omg.CORBA.portable.InputStream _ob_istr = null;
        try
        {
          org.omg.CORBA.portable.OutputStream _ob_ostr = _request("get_connections", true);
          WELTABEX.client.Components.FeatureNameHelper.write(_ob_ostr,Name);
          _ob_istr = _invoke(_ob_ostr);
          // ConnectionDescriptionsHelper unmarshals the whole array before the reply is released.
          return WELTABEX.client.Components.ConnectionDescriptionsHelper.read(_ob_istr);
        }
        catch(org.omg.CORBA.portable.RemarshalException _ob_rx)
        {
                      /*noop*/
        }
        catch(org.omg.CORBA.portable.ApplicationException _ob_ax)
        {
          java.lang.String _ob_id = _ob_ax.getId();
          _ob_istr = _ob_ax.getInputStream();
          if(_ob_id.equals(WELTABEX.client.Components.InvalidNameHelper.id()))
          {
            throw WELTABEX.client.Components.InvalidNameHelper.read(_ob_istr);
          }
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_ob_id);
        }
        finally
        {
          _releaseReply(_ob_istr);
        }
        continue;
      }
      org.omg.CORBA.portable.ServantObject _ob_so = _servant_preinvoke("get_connections", _ob_opsClass);
      if (_ob_so == null)
         continue;
      WELTABEX.client.Components.ReceptaclesOperations _ob_self = (WELTABEX.client.Components.ReceptaclesOperations) _ob_so.servant;
      try
      {
        WELTABEX.client.Components.ConnectionDescription[] _ob_result = _ob_self.get_connections(Name);
        // Pass the result through a stream so the caller gets its own copy
        org.omg.CORBA.portable.OutputStream _ob_ostr = _orb().create_output_stream();
        // The servant must return a non-null array. Its length, say 3, is written first and read
        // back as _ob_count, so the copy has 3 elements.
        int _ob_len = _ob_result.length;
        _ob_ostr.write_ulong(_ob_len);
        for (int _ob_i = 0; _ob_i < _ob_len; _ob_i++)
        {
          WELTABEX.client.Components.ConnectionDescriptionHelper.write(_ob_ostr,_ob_result[_ob_i]);
        }
        // This is a scratch stream on the local path, not a reply, so it is not given to
        // _releaseReply.
        org.omg.CORBA.portable.InputStream _ob_istr = _ob_ostr.create_input_stream();
        int _ob_count = _ob_istr.read_ulong();
        WELTABEX.client.Components.ConnectionDescription[] _ob_copy = new WELTABEX.client.Components.ConnectionDescription[_ob_count];
        for (int _ob_i = 0; _ob_i < _ob_count; _ob_i++)
        {
          _ob_copy[_ob_i] = WELTABEX.client.Components.ConnectionDescriptionHelper.read(_ob_istr);
        }
        return _ob_copy;
      }
      finally
      {
        _servant_postinvoke(_ob_so);
      }
    }
  }

  /**
   * Takes no arguments and returns the ReceptacleDescription array; with no declared exceptions,
   * any user exception reply becomes UNKNOWN.
   */
  public WELTABEX.client.Components.ReceptacleDescription[] get_all_receptacles()
  {
    while(true) {
      if(!(this._is_local())) {
        java.lang.Object _ob_so = null;
        org.omg.CORBA.portable.InputStream _ob_istr = null;
        try
        {
          org.omg.CORBA.portable.OutputStream _ob_ostr = _request("get_all_receptacles", true);
          _ob_istr = _invoke(_ob_ostr);
          // ReceptacleDescriptionsHelper unmarshals the whole array from the reply.
          return WELTABEX.client.Components.ReceptacleDescriptionsHelper.read(_ob_istr);
        }
        catch(org.omg.CORBA.portable.RemarshalException _ob_rx)
        {
                      /*noop*/
        }
        catch(org.omg.CORBA.portable.ApplicationException _ob_ax)
        {
          java.lang.String _ob_id = _ob_ax.getId();
          _ob_istr = _ob_ax.getInputStream();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_ob_id);
        }
        finally
        {
          _releaseReply(_ob_istr);
        }
        continue;
      }
      org.omg.CORBA.portable.ServantObject _ob_so = _servant_preinvoke("get_all_receptacles", _ob_opsClass);
      if (_ob_so == null)
         continue;
      WELTABEX.client.Components.ReceptaclesOperations _ob_self = (WELTABEX.client.Components.ReceptaclesOperations) _ob_so.servant;
      try
      {
        // An empty result round-trips as count 0 and returns an empty array.
        WELTABEX.client.Components.ReceptacleDescription[] _ob_result = _ob_self.get_all_receptacles();
        // Pass the result through a stream so the caller gets its own copy
        org.omg.CORBA.portable.OutputStream _ob_ostr = _orb().create_output_stream();
        int _ob_len = _ob_result.length;
        _ob_ostr.write_ulong(_ob_len);
        for (int _ob_i = 0; _ob_i < _ob_len; _ob_i++)
        {
          WELTABEX.client.Components.ReceptacleDescriptionHelper.write(_ob_ostr,_ob_result[_ob_i]);
        }
        org.omg.CORBA.portable.InputStream _ob_istr = _ob_ostr.create_input_stream();
        int _ob_count = _ob_istr.read_ulong();
        WELTABEX.client.Components.ReceptacleDescription[] _ob_copy = new WELTABEX.client.Components.ReceptacleDescription[_ob_count];
        for (int _ob_i = 0; _ob_i < _ob_count; _ob_i++)
        {
          // Each element is rebuilt by ReceptacleDescriptionHelper from the encoding written
          // above, in the same order.
          _ob_copy[_ob_i] = WELTABEX.client.Components.ReceptacleDescriptionHelper.read(_ob_istr);
        }
        return _ob_copy;
      }
      finally
      {
        _servant_postinvoke(_ob_so);
      }
    }
  }

  /**
   * Sends Names as one NameList and returns the ReceptacleDescription array from the reply;
   * InvalidName is the one declared failure.
   */
  public WELTABEX.client.Components.ReceptacleDescription[] get_named_receptacles(java.lang.String[] Names) throws WELTABEX.client.Components.InvalidName
  {
    while(true) {
      if(!(this._is_local())) {
        java.lang.Object _ob_so = null;
        org.omg.CORBA.portable.InputStream _ob_istr = null;
        try
        {
          org.omg.CORBA.portable.OutputStream _ob_ostr = _request("get_named_receptacles", true);
          WELTABEX.client.Components.NameListHelper.write(_ob_ostr,Names);
          _ob_istr = _invoke(_ob_ostr);
          return WELTABEX.client.Components.ReceptacleDescriptionsHelper.read(_ob_istr);
        }
        catch(org.omg.CORBA.portable.RemarshalException _ob_rx)
        {
                      /*noop*/
        }
        catch(org.omg.CORBA.portable.ApplicationException _ob_ax)
        {
          java.lang.String _ob_id = _ob_ax.getId();
          _ob_istr = _ob_ax.getInputStream();
          if(_ob_id.equals(WELTABEX.client.Components.InvalidNameHelper.id()))
          {
            throw WELTABEX.client.Components.InvalidNameHelper.read(_ob_istr);
          }
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_ob_id);
        }
        finally
        {
          _releaseReply(_ob_istr);
        }
        continue;
      }
      org.omg.CORBA.portable.ServantObject _ob_so = _servant_preinvoke("get_named_receptacles", _ob_opsClass);
      if (_ob_so == null)
         continue;
      WELTABEX.client.Components.ReceptaclesOperations _ob_self = (WELTABEX.client.Components.ReceptaclesOperations) _ob_so.servant;
      try
      {
        // The servant gets the caller's Names array itself; only the result goes through the copy
        // below.
        WELTABEX.client.Components.ReceptacleDescription[] _ob_result = _ob_self.get_named_receptacles(Names);
        // Pass the result through a stream so the caller gets its own copy
        org.omg.CORBA.portable.OutputStream _ob_ostr = _orb().create_output_stream();
        int _ob_len = _ob_result.length;
        _ob_ostr.write_ulong(_ob_len);
        for (int _ob_i = 0; _ob_i < _ob_len; _ob_i++)
        {
          WELTABEX.client.Components.ReceptacleDescriptionHelper.write(_ob_ostr,_ob_result[_ob_i]);
        }
        org.omg.CORBA.portable.InputStream _ob_istr = _ob_ostr.create_input_stream();
        int _ob_count = _ob_istr.read_ulong();
        WELTABEX.client.Components.ReceptacleDescription[] _ob_copy = new WELTABEX.client.Components.ReceptacleDescription[_ob_count];
        for (int _ob_i = 0; _ob_i < _ob_count; _ob_i++)
        {
          _ob_copy[_ob_i] = WELTABEX.client.Components.ReceptacleDescriptionHelper.read(_ob_istr);
        }
        return _ob_copy;
      }
      finally
      {
        _servant_postinvoke(_ob_so);
      }
    }
  }

            // Operations proxy methods
        public EventConsumerBase get_consumer (String sink_name) throws InvalidName {
 
        // get_consumer sends the sink name and returns the EventConsumerBase reference from the
        // reply; InvalidName is the one declared failure.
        while(true) {
            if(!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                          // _request with true expects a reply, and the stream it returns is where
                          // the sink name is then written.
                          _output = _request( "get_consumer", true);
			 FeatureNameHelper.write(_output,sink_name);
                    _input = _invoke(_output);
                    // EventConsumerBaseHelper unmarshals the reference before finally releases the
                    // reply.
                    return EventConsumerBaseHelper.read(_input);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception) {
                  // nothing to be done here
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // The exception's stream is kept in _input so the finally block releases it
                    // too.
                    _input = _exception.getInputStream();
                   if (_exception_id.equals(InvalidNameHelper.id())){
                       throw InvalidNameHelper.read(_input);
                    }
                    throw new org.omg.CORBA.UNKNOWN(
                        "Unexpected User Exception: "  +
                         _exception_id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject _so =
                    _servant_preinvoke("get_consumer", _ob_opsClass);
                if(_so == null) 
                    continue;
                EventsOperations _self = (EventsOperations) _so.servant;
                try {
                    // The servant's reference is returned without a marshalling round trip.
                    return _self.get_consumer( sink_name );
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
		}
	}
 
        /**
         * Sends publisher_name then subscriber and returns the Cookie from the reply; InvalidName,
         * InvalidConnection and ExceededConnectionLimit are the declared failures.
         */
        public Cookie subscribe (String publisher_name, EventConsumerBase subscriber) throws InvalidName, InvalidConnection, ExceededConnectionLimit {
 
        while(true) {
            if(!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                          _output = _request( "subscribe", true);
			 FeatureNameHelper.write(_output,publisher_name);
                         // The subscriber reference follows the name, marshalled with
                         // EventConsumerBaseHelper.
                         EventConsumerBaseHelper.write(_output, subscriber);
                    _input = _invoke(_output);
                    return CookieHelper.read(_input);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception) {
                  // nothing to be done here
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    _input = _exception.getInputStream();
                   // Ids are tested in the order InvalidName, InvalidConnection,
                   // ExceededConnectionLimit, and the first match is read and thrown.
                   if (_exception_id.equals(InvalidNameHelper.id())){
                       throw InvalidNameHelper.read(_input);
                    }
                   if (_exception_id.equals(InvalidConnectionHelper.id())){
                       throw InvalidConnectionHelper.read(_input);
                    }
                   if (_exception_id.equals(ExceededConnectionLimitHelper.id())){
                       throw ExceededConnectionLimitHelper.read(_input);
                    }
                    throw new org.omg.CORBA.UNKNOWN(
                        "Unexpected User Exception: "  +
                         _exception_id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject _so =
                    _servant_preinvoke("subscribe", _ob_opsClass);
                if(_so == null) 
                    continue;
                EventsOperations _self = (EventsOperations) _so.servant;
                try {
                    Cookie $result = null;
                    // The servant receives subscriber as given. Its Cookie is then written to a
                    // scratch stream and read back, so the caller gets a Cookie built from those
                    // bytes.
                    $result = _self.subscribe( publisher_name, subscriber );
                    org.omg.CORBA.portable.OutputStream _propAny = _orb().create_output_stream();
                    CookieHelper.write(_propAny, $result);
                    
                    Cookie $Temp1 = null;
                    $Temp1 = CookieHelper.read(_propAny.create_input_stream());
                    return $Temp1;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
		}
	}
 
        /**
         * Sends publisher_name then ck and expects an empty reply. InvalidName and
         * InvalidConnection are mapped back, and any other id becomes UNKNOWN.
         */
        public void unsubscribe (String publisher_name, Cookie ck) throws InvalidName, InvalidConnection {
 
        while(true) {
            if(!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                          _output = _request( "unsubscribe", true);
			 FeatureNameHelper.write(_output,publisher_name);
                         CookieHelper.write(_output, ck); 
                    _input = _invoke(_output);
                    // An empty reply ends the call; finally still releases the reply stream.
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception) {
                  // nothing to be done here
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    _input = _exception.getInputStream();
                   if (_exception_id.equals(InvalidNameHelper.id())){
                       throw InvalidNameHelper.read(_input);
                    }
                   if (_exception_id.equals(InvalidConnectionHelper.id())){
                       throw InvalidConnectionHelper.read(_input);
                    }
                    throw new org.omg.CORBA.UNKNOWN(
                        "Unexpected User Exception: "  +
                         _exception_id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject _so =
                    _servant_preinvoke("unsubscribe", _ob_opsClass);
                if(_so == null) 
                    continue;
                EventsOperations _self = (EventsOperations) _so.servant;
                try {
                    // the local servant gets a marshalled copy of the cookie
                    org.omg.CORBA.portable.OutputStream _propAny = _orb().create_output_stream();
                    CookieHelper.write(_propAny, ck);
                    
                    Cookie $Temp1 = null;
                    $Temp1 = CookieHelper.read(_propAny.create_input_stream());
                    _self.unsubscribe( publisher_name, $Temp1 );
                    return;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
		}
	}
 
        /**
         * Sends emitter_name then consumer and expects an empty reply; InvalidName,
         * AlreadyConnected and InvalidConnection are the declared failures, tested in that order.
         */
        public void connect_consumer (String emitter_name, EventConsumerBase consumer) throws InvalidName, AlreadyConnected, InvalidConnection {
 
        while(true) {
            if(!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                          _output = _request( "connect_consumer", true);
			 FeatureNameHelper.write(_output,emitter_name);
                         // consumer is marshalled with EventConsumerBaseHelper after the name.
                         EventConsumerBaseHelper.write(_output, consumer);
                    _input = _invoke(_output);
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception) {
                  // nothing to be done here
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    _input = _exception.getInputStream();
                   if (_exception_id.equals(InvalidNameHelper.id())){
                       throw InvalidNameHelper.read(_input);
                    }
                   if (_exception_id.equals(AlreadyConnectedHelper.id())){
                       throw AlreadyConnectedHelper.read(_input);
                    }
                   if (_exception_id.equals(InvalidConnectionHelper.id())){
                       throw InvalidConnectionHelper.read(_input);
                    }
                    throw new org.omg.CORBA.UNKNOWN(
                        "Unexpected User Exception: "  +
                         _exception_id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject _so =
                    _servant_preinvoke("connect_consumer", _ob_opsClass);
                if(_so == null) 
                    continue;
                EventsOperations _self = (EventsOperations) _so.servant;
                try {
                    // The consumer reference reaches the servant as given, with no copy.
                    _self.connect_consumer( emitter_name, consumer );
                    return;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
		}
	}
 
        /**
         * Sends emitter_name and returns the EventConsumerBase reference from the reply;
         * InvalidName and NoConnection are the declared failures.
         */
        public EventConsumerBase disconnect_consumer (String emitter_name) throws InvalidName, NoConnection {
 
        while(true) {
            if(!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                          _output = _request( "disconnect_consumer", true);
			 FeatureNameHelper.write(_output,emitter_name);
                    _input = _invoke(_output);
                    // EventConsumerBaseHelper reads the returned reference before the reply is
                    // released.
                    return EventConsumerBaseHelper.read(_input);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception) {
                  // nothing to be done here
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    _input = _exception.getInputStream();
                   if (_exception_id.equals(InvalidNameHelper.id())){
                       throw InvalidNameHelper.read(_input);
                    }
                   // NoConnection is tested after InvalidName; any other id becomes UNKNOWN.
                   if (_exception_id.equals(NoConnectionHelper.id())){
                       throw NoConnectionHelper.read(_input);
                    }
                    throw new org.omg.CORBA.UNKNOWN(
                        "Unexpected User Exception: "  +
                         _exception_id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject _so =
                    _servant_preinvoke("disconnect_consumer", _ob_opsClass);
                if(_so == null) 
                    continue;
                EventsOperations _self = (EventsOperations) _so.servant;
                try {
                    // The servant's returned reference passes to the caller without a copy.
                    return _self.disconnect_consumer( emitter_name );
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
		}
	}
 
        /**
         * Takes no arguments and returns the ConsumerDescription array. On the local path the
         * servant's array is copied through a scratch stream before it is returned.
         */
        public ConsumerDescription[] get_all_consumers (){
 
        while(true) {
            if(!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                          _output = _request( "get_all_consumers", true);
                    _input = _invoke(_output);
                    // ConsumerDescriptionsHelper unmarshals the whole array from the reply.
                    return ConsumerDescriptionsHelper.read(_input);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception) {
                  // nothing to be done here
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    // No user exceptions are declared, so any reply of that kind becomes UNKNOWN.
                    String _exception_id = _exception.getId();
                    _input = _exception.getInputStream();
                    throw new org.omg.CORBA.UNKNOWN(
                        "Unexpected User Exception: "  +
                         _exception_id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject _so =
                    _servant_preinvoke("get_all_consumers", _ob_opsClass);
                if(_so == null) 
                    continue;
                EventsOperations _self = (EventsOperations) _so.servant;
                try {
                    ConsumerDescription[] $result = null;
                    $result = _self.get_all_consumers(  );
                    org.omg.CORBA.portable.OutputStream _propAny = _orb().create_output_stream();
                    // The servant must return a non-null array. For two consumers the stream gets
                    // 2 and two encodings, and reading 2 back sizes $Temp2.
                    int len = $result.length;
                    _propAny.write_ulong(len);
                    for(int i=0; i<len; i++) {
                       ConsumerDescriptionHelper.write(_propAny,$result[i]);
                    }
                    
                    ConsumerDescription[] $Temp2 = null;
				    // The input stream reads the bytes just written, starting at the count.
				    org.omg.CORBA.portable.InputStream _propIn = _propAny.create_input_stream();
				    int _tempLen = _propIn.read_ulong();
				    $Temp2 = new ConsumerDescription[_tempLen];
				    for(int i=0; i<_tempLen; i++) {
				       $Temp2[i] = ConsumerDescriptionHelper.read(_propIn);
				    }
                    return $Temp2;
                }
                finally {
                    // The servant is returned only after the copy is complete.
                    _servant_postinvoke(_so);
                }
            }
		}
	}
 
        /**
         * Sends sink_names as one NameList and returns the ConsumerDescription array from the
         * reply; InvalidName is the one declared failure.
         */
        public ConsumerDescription[] get_named_consumers (String[] sink_names) throws InvalidName {
 
        while(true) {
            if(!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                          _output = _request( "get_named_consumers", true);
			 NameListHelper.write(_output,sink_names);
                    _input = _invoke(_output);
                    return ConsumerDescriptionsHelper.read(_input);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception) {
                  // nothing to be done here
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    _input = _exception.getInputStream();
                   if (_exception_id.equals(InvalidNameHelper.id())){
                       throw InvalidNameHelper.read(_input);
                    }
                    throw new org.omg.CORBA.UNKNOWN(
                        "Unexpected User Exception: "  +
                         _exception_id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject _so =
                    _servant_preinvoke("get_named_consumers", _ob_opsClass);
                if(_so == null) 
                    continue;
                EventsOperations _self = (EventsOperations) _so.servant;
                try {
                    ConsumerDescription[] $result = null;
                    // sink_names reaches the servant unchanged; only the result is copied, in the
                    // same count-then-elements form as get_all_consumers.
                    $result = _self.get_named_consumers( sink_names );
                    org.omg.CORBA.portable.OutputStream _propAny = _orb().create_output_stream();
                    int len = $result.length;
                    _propAny.write_ulong(len);
                    for(int i=0; i<len; i++) {
                       ConsumerDescriptionHelper.write(_propAny,$result[i]);
                    }
                    
                    ConsumerDescription[] $Temp2 = null;
				    org.omg.CORBA.portable.InputStream _propIn = _propAny.create_input_stream();
				    // An empty result gives _tempLen 0 and an empty array.
				    int _tempLen = _propIn.read_ulong();
				    $Temp2 = new ConsumerDescription[_tempLen];
				    for(int i=0; i<_tempLen; i++) {
				       $Temp2[i] = ConsumerDescriptionHelper.read(_propIn);
				    }
                    return $Temp2;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
		}
	}
 
        /**
         * Takes no arguments and returns the EmitterDescription array; the local path copies it
         * through a scratch stream.
         */
        public EmitterDescription[] get_all_emitters (){
 
        while(true) {
            if(!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                          _output = _request( "get_all_emitters", true);
                    _input = _invoke(_output);
                    // EmitterDescriptionsHelper unmarshals the whole array from the reply.
                    return EmitterDescriptionsHelper.read(_input);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception) {
                  // nothing to be done here
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    _input = _exception.getInputStream();
                    throw new org.omg.CORBA.UNKNOWN(
                        "Unexpected User Exception: "  +
                         _exception_id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject _so =
                    _servant_preinvoke("get_all_emitters", _ob_opsClass);
                if(_so == null) 
                    continue;
                EventsOperations _self = (EventsOperations) _so.servant;
                try {
                    EmitterDescription[] $result = null;
                    $result = _self.get_all_emitters(  );
                    org.omg.CORBA.portable.OutputStream _propAny = _orb().create_output_stream();
                    // The servant must return a non-null array, since len is taken from it; an
                    // empty array writes 0.
                    int len = $result.length;
                    _propAny.write_ulong(len);
                    for(int i=0; i<len; i++) {
                       EmitterDescriptionHelper.write(_propAny,$result[i]);
                    }
                    
                    EmitterDescription[] $Temp2 = null;
				    org.omg.CORBA.portable.InputStream _propIn = _propAny.create_input_stream();
				    int _tempLen = _propIn.read_ulong();
				    $Temp2 = new EmitterDescription[_tempLen];
				    for(int i=0; i<_tempLen; i++) {
				       // EmitterDescriptionHelper rebuilds each element in the order written.
				       $Temp2[i] = EmitterDescriptionHelper.read(_propIn);
				    }
                    return $Temp2;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
		}
	}
 
        /**
         * Sends emitter_names as one NameList and returns the EmitterDescription array from the
         * reply; InvalidName is the one declared failure.
         */
        public EmitterDescription[] get_named_emitters (String[] emitter_names) throws InvalidName {
 
        while(true) {
            if(!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                          _output = _request( "get_named_emitters", true);
			 NameListHelper.write(_output,emitter_names);
                    _input = _invoke(_output);
                    return EmitterDescriptionsHelper.read(_input);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception) {
                  // nothing to be done here
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    _input = _exception.getInputStream();
                   if (_exception_id.equals(InvalidNameHelper.id())){
                       throw InvalidNameHelper.read(_input);
                    }
                    throw new org.omg.CORBA.UNKNOWN(
                        "Unexpected User Exception: "  +
                         _exception_id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject _so =
                    _servant_preinvoke("get_named_emitters", _ob_opsClass);
                if(_so == null) 
                    continue;
                EventsOperations _self = (EventsOperations) _so.servant;
                try {
                    EmitterDescription[] $result = null;
                    // The names go to the servant unchanged. The result is copied count first, so
                    // three emitters write 3 and then three encodings.
                    $result = _self.get_named_emitters( emitter_names );
                    org.omg.CORBA.portable.OutputStream _propAny = _orb().create_output_stream();
                    int len = $result.length;
                    _propAny.write_ulong(len);
                    for(int i=0; i<len; i++) {
                       EmitterDescriptionHelper.write(_propAny,$result[i]);
                    }
                    
                    EmitterDescription[] $Temp2 = null;
				    org.omg.CORBA.portable.InputStream _propIn = _propAny.create_input_stream();
				    int _tempLen = _propIn.read_ulong();
				    $Temp2 = new EmitterDescription[_tempLen];
				    for(int i=0; i<_tempLen; i++) {
				       $Temp2[i] = EmitterDescriptionHelper.read(_propIn);
				    }
                    return $Temp2;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
		}
	}
 
        /**
         * Takes no arguments and returns the PublisherDescription array; the local path copies it
         * through a scratch stream.
         */
        public PublisherDescription[] get_all_publishers (){
 
        while(true) {
            if(!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                          _output = _request( "get_all_publishers", true);
                    _input = _invoke(_output);
                    // PublisherDescriptionsHelper unmarshals the whole array from the reply.
                    return PublisherDescriptionsHelper.read(_input);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception) {
                  // nothing to be done here
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    _input = _exception.getInputStream();
                    throw new org.omg.CORBA.UNKNOWN(
                        "Unexpected User Exception: "  +
                         _exception_id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject _so =
                    _servant_preinvoke("get_all_publishers", _ob_opsClass);
                if(_so == null) 
                    continue;
                EventsOperations _self = (EventsOperations) _so.servant;
                try {
                    PublisherDescription[] $result = null;
                    $result = _self.get_all_publishers(  );
                    org.omg.CORBA.portable.OutputStream _propAny = _orb().create_output_stream();
                    // The servant must return a non-null array; its length is written first so the
                    // read below can size $Temp2.
                    int len = $result.length;
                    _propAny.write_ulong(len);
                    for(int i=0; i<len; i++) {
                       PublisherDescriptionHelper.write(_propAny,$result[i]);
                    }
                    
                    PublisherDescription[] $Temp2 = null;
				    org.omg.CORBA.portable.InputStream _propIn = _propAny.create_input_stream();
				    int _tempLen = _propIn.read_ulong();
				    $Temp2 = new PublisherDescription[_tempLen];
				    for(int i=0; i<_tempLen; i++) {
				       $Temp2[i] = PublisherDescriptionHelper.read(_propIn);
				    }
                    // The returned array and its elements come from the scratch stream, not from
                    // the servant.
                    return $Temp2;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
		}
	}
 
        /**
         * Sends publisher_names as one NameList and returns the PublisherDescription array from
         * the reply; InvalidName is the one declared failure.
         */
        public PublisherDescription[] get_named_publishers (String[] publisher_names) throws InvalidName {
 
        while(true) {
            if(!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                          _output = _request( "get_named_publishers", true);
			 NameListHelper.write(_output,publisher_names);
                    _input = _invoke(_output);
                    return PublisherDescriptionsHelper.read(_input);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception) {
                  // nothing to be done here
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    _input = _exception.getInputStream();
                   // InvalidName is rebuilt and thrown; any other id becomes UNKNOWN.
                   if (_exception_id.equals(InvalidNameHelper.id())){
                       throw InvalidNameHelper.read(_input);
                    }
                    throw new org.omg.CORBA.UNKNOWN(
                        "Unexpected User Exception: "  +
                         _exception_id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject _so =
                    _servant_preinvoke("get_named_publishers", _ob_opsClass);
                if(_so == null) 
                    continue;
                EventsOperations _self = (EventsOperations) _so.servant;
                try {
                    PublisherDescription[] $result = null;
                    // publisher_names reaches the servant unchanged; only the result is copied
                    // through the stream.
                    $result = _self.get_named_publishers( publisher_names );
                    org.omg.CORBA.portable.OutputStream _propAny = _orb().create_output_stream();
                    int len = $result.length;
                    _propAny.write_ulong(len);
                    for(int i=0; i<len; i++) {
                       PublisherDescriptionHelper.write(_propAny,$result[i]);
                    }
                    
                    PublisherDescription[] $Temp2 = null;
				    org.omg.CORBA.portable.InputStream _propIn = _propAny.create_input_stream();
				    int _tempLen = _propIn.read_ulong();
				    $Temp2 = new PublisherDescription[_tempLen];
				    for(int i=0; i<_tempLen; i++) {
				       $Temp2[i] = PublisherDescriptionHelper.read(_propIn);
				    }
                    return $Temp2;
                }
                finally {
                    // As in every local path, the servant is returned even when the call or the
                    // copy throws.
                    _servant_postinvoke(_so);
                }
            }
		}
	}

}
