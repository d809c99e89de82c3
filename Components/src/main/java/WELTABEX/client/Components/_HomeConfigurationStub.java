/*
 * Client-side proxy for a home-configuration object: each method sends one named operation either
 * through the ORB or straight to a servant in the same process. Every method runs the same loop.
 * When _is_local() is false it marshals the arguments into a request, invokes it, reads any result
 * and releases the reply in a finally block. When it is true it asks _servant_preinvoke for the
 * servant, casts it to HomeConfigurationOperations, calls it, and pairs that with
 * _servant_postinvoke in a finally block. A remarshal signal or a null servant sends control round
 * the loop again, and any user exception the operation does not declare surfaces as
 * org.omg.CORBA.UNKNOWN.
 */
package WELTABEX.client.Components;

import org.omg.CORBA.portable.ObjectImpl;

public class _HomeConfigurationStub extends ObjectImpl   implements HomeConfiguration
{
	/**
	 * Repository ids this proxy reports through _ids(): the home-configuration id comes first,
	 * followed by the home id it also answers to.
	 */
	private static final String[] _ob_ids_ =
		{
			"IDL:omg.org/Components/HomeConfiguration:1.0",
			"IDL:omg.org/Components/CCMHome:1.0"
		};
	/**
	 * Passed to _servant_preinvoke as the type the co-located servant is cast to in the local
	 * branch of every method.
	 */
	public static final java.lang.Class _ob_opsClass = WELTABEX.client.Components.HomeConfigurationOperations.class; 
    /**
     * Returns the shared static array itself, not a copy, so callers must not modify it.
     */
    public String[] _ids()
    {
        return _ob_ids_;
    }
    /**
     * The remote path encodes the configurator reference and waits for an empty reply; the local
     * path hands the same reference to the servant unchanged.
     */
    public void set_configurator (WELTABEX.client.Components.Configurator configurator)
    {
        final String opName = "set_configurator";
        // The loop exists only to retry: each successful path leaves with break or return, and
        // failures leave by throwing.
        while(true)
        {
            if(!this._is_local())
            {
                org.omg.CORBA.portable.InputStream _is=null;
                try
                {
                    // Passing true asks for a reply, so _invoke waits for the server to answer and
                    // can report exceptions raised there.
                    org.omg.CORBA.portable.OutputStream _os=_request(opName,true);
                    WELTABEX.client.Components.ConfiguratorHelper.write(_os, configurator);
                    // _is is kept only so the finally block can release it, since this operation
                    // returns nothing to read.
                    _is = _invoke(_os);
                    break;
                }
                catch(org.omg.CORBA.portable.RemarshalException _ex)
                {
                    // retry
                }
                catch(org.omg.CORBA.portable.ApplicationException _aex)
                {
                    // This operation declares no user exceptions, so any user exception id the
                    // server sends is turned into a system exception that carries that id.
                    final String _id=_aex.getId();
                    // Stored in _is so that the finally block also releases the exception reply.
                    _is=_aex.getInputStream();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
                }
                finally
                {
                    // Runs on success, retry and throw alike; _is is still null when the request
                    // failed before any reply arrived.
                    _releaseReply(_is);
                }
            }
            else
            {
                // A null result sends control back to the top of the loop, where _is_local() is
                // asked again.
                org.omg.CORBA.portable.ServantObject _so=_servant_preinvoke(opName,_ob_opsClass);
                if(_so == null) continue;
                WELTABEX.client.Components.HomeConfigurationOperations _self=(WELTABEX.client.Components.HomeConfigurationOperations)_so.servant;
                try
                {
                    _self.set_configurator(configurator);
                    break;
                }
                finally
                {
                    // Must follow every successful preinvoke, even when the servant throws, to
                    // close the local call the ORB opened.
                    _servant_postinvoke(_so);
                }
            }
        }
    }
	/**
	 * The remote path sends the whole ConfigValue array through ConfigValuesHelper; the local path
	 * differs from the other methods here.
	 */
	public void set_configuration_values (WELTABEX.client.Components.ConfigValue[] config)
	{
		final String opName = "set_configuration_values";
		while(true)
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream _is=null;
				try
				{
					org.omg.CORBA.portable.OutputStream _os=_request(opName,true);
					WELTABEX.client.Components.ConfigValuesHelper.write(_os, config);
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
				WELTABEX.client.Components.HomeConfigurationOperations _self=(WELTABEX.client.Components.HomeConfigurationOperations)_so.servant;
				// Encoding and then re-decoding the values gives the servant what came back from
				// an ORB stream, after the same encoding a remote call goes through, rather than
				// the caller's own array reference.
				try
				{
					// Create a new Output Stream and write the configuration values to it
					org.omg.CORBA.portable.OutputStream out  = this._orb().create_output_stream();
					WELTABEX.client.Components.ConfigValuesHelper.write(out, config);
					// Read the configuration info from the Input Stream and call the servants method
					_self.set_configuration_values(WELTABEX.client.Components.ConfigValuesHelper.read(out.create_input_stream()));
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
	 * The flag is written as a single CORBA boolean, and neither path returns anything.
	 */
	public void complete_component_configuration (boolean completeOnCreate)
	{
		final String opName = "complete_component_configuration";
		while(true)
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream _is=null;
				try
				{
					org.omg.CORBA.portable.OutputStream _os=_request(opName,true);
					_os.write_boolean(completeOnCreate);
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
				WELTABEX.client.Components.HomeConfigurationOperations _self=(WELTABEX.client.Components.HomeConfigurationOperations)_so.servant;
				try
				{
					_self.complete_component_configuration(completeOnCreate);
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
	 * The request carries no arguments but still has to be invoked, so that any exception raised
	 * on the server reaches the caller.
	 */
	public void disable_home_configuration ()
	{
		final String opName = "disable_home_configuration";
		while(true)
		{
			if(!this._is_local())
			{
				org.omg.CORBA.portable.InputStream _is=null;
				try
				{
					org.omg.CORBA.portable.OutputStream _os=_request(opName,true);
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
				WELTABEX.client.Components.HomeConfigurationOperations _self=(WELTABEX.client.Components.HomeConfigurationOperations)_so.servant;
				try
				{
					_self.disable_home_configuration();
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
	 * The remote path reads the reply as an IRObject reference; the return inside the try still
	 * runs the finally, which releases the reply only after the read has finished.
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
				WELTABEX.client.Components.HomeConfigurationOperations _self=(WELTABEX.client.Components.HomeConfigurationOperations)_so.servant;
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
	/**
	 * Works the same way as get_component_def, under its own operation name.
	 */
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
				WELTABEX.client.Components.HomeConfigurationOperations _self=(WELTABEX.client.Components.HomeConfigurationOperations)_so.servant;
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
	/**
	 * The only operation in this proxy that declares a user exception.
	 */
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
					// A reply whose id matches RemoveFailureHelper.id() is decoded from the reply
					// stream and rethrown as RemoveFailure; any other id becomes UNKNOWN.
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
				WELTABEX.client.Components.HomeConfigurationOperations _self=(WELTABEX.client.Components.HomeConfigurationOperations)_so.servant;
				try
				{
					// A RemoveFailure thrown by the servant passes straight to the caller once
					// postinvoke has run.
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
