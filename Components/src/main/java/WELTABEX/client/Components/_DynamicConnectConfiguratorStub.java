/*
 * Client-side proxy that runs the two DynamicConnectConfigurator operations either over the ORB or
 * directly on a servant in the same process. Each method loops: when _is_local() is false it
 * marshals the argument into a request, invokes it, and maps any user exception in the reply by
 * its repository id. When _is_local() is true it borrows the servant through _servant_preinvoke,
 * calls it, and hands it back with _servant_postinvoke in a finally block. Neither path copies the
 * argument, so a co-located servant works on the caller's own objects.
 */
package WELTABEX.client.Components;

/**
 * Client stub for the ccm
 * Components::DynamicConnectConfigurator interface
 *
 * @see DynamicConnectConfigurator
 */
 
public class _DynamicConnectConfiguratorStub extends org.omg.CORBA.portable.ObjectImpl implements DynamicConnectConfigurator {

    
            // Type-specific CORBA::Object operations
        private static final String[] _ob_ids_ = {
        "IDL:omg.org/Components/DynamicConnectConfigurator:1.0",
        "IDL:omg.org/Components/Configurator:1.0"        };
    
    /**
     * Returns the shared static array itself rather than a copy, so writing into the result would
     * change what every instance reports.
     */
    public String[] _ids() { return _ob_ids_; }

    /**
       * Operations class used for calls on a local servant
       */
      public static final java.lang.Class _ob_opsClass = DynamicConnectConfiguratorOperations.class;

    
            // Operations proxy methods
        public void set_connect_configuration (DynamicConnectInfo [] connections) {
 
        // The loop runs again only after a RemarshalException or when no local servant can be
        // obtained; every other branch returns or throws.
        while(true) {
            if(!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                          // Passing true asks for a reply, so _invoke returns only once the
                          // outcome is known, even though nothing is read from it.
                          _output = _request( "set_connect_configuration", true);
			        DynamicConnectInfosHelper.write(_output, connections);  
                    // The reply is kept in _input only so that the finally block can release it.
                    _input = _invoke(_output);
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception) {
                  // nothing to be done here
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // Storing the exception's stream in _input lets the finally block release that
                    // reply as well.
                    _input = _exception.getInputStream();
                    // This operation declares no user exceptions, so every id received is reported
                    // as UNKNOWN, with the id in the message.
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
                    _servant_preinvoke("set_connect_configuration", _ob_opsClass);
                // A null ServantObject means the servant cannot be used in-process for this
                // attempt, so the loop restarts and asks _is_local() again.
                if(_so == null) 
                    continue;
                DynamicConnectConfiguratorOperations _self = (DynamicConnectConfiguratorOperations) _so.servant;
                try {
                    _self.set_connect_configuration( connections );
                    return;
                }
                finally {
                    // This runs whether the servant returns or throws, so each non-null
                    // _servant_preinvoke is paired with a release.
                    _servant_postinvoke(_so);
                }
            }
		}
	}
 
        public void configure (CCMObject comp) throws WrongComponentType {
 
        while(true) {
            if(!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                          _output = _request( "configure", true);
			        CCMObjectHelper.write(_output, comp);  
                    _input = _invoke(_output);
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception) {
                  // nothing to be done here
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    _input = _exception.getInputStream();
                   // WrongComponentType is the only declared user exception, so its id is checked
                   // before its body is read from the same reply stream; any other id falls
                   // through to UNKNOWN.
                   if (_exception_id.equals(WrongComponentTypeHelper.id())){
                       throw WrongComponentTypeHelper.read(_input);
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
                    _servant_preinvoke("configure", _ob_opsClass);
                if(_so == null) 
                    continue;
                DynamicConnectConfiguratorOperations _self = (DynamicConnectConfiguratorOperations) _so.servant;
                try {
                    // The component reference goes to the servant unchanged, and a
                    // WrongComponentType thrown there propagates only after the finally block
                    // releases the servant.
                    _self.configure( comp );
                    return;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
		}
	}

}
