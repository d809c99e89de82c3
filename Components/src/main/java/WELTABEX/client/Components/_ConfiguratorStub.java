/*
 * Client-side proxy for the Configurator interface. configure either marshals the component
 * reference into a request through the ObjectImpl delegate, or calls the servant's operations
 * object directly when the target lives in this process. Each attempt runs inside a retry loop.
 * The ObjectImpl base supplies _request, _invoke, _releaseReply and the
 * _servant_preinvoke/_servant_postinvoke pair.
 */
package WELTABEX.client.Components;

/**
 * Client stub for the ccm
 * Components::Configurator interface
 *
 * @see Configurator
 */
 
public class _ConfiguratorStub extends org.omg.CORBA.portable.ObjectImpl implements Configurator {

    
            // Type-specific CORBA::Object operations
        private static final String[] _ob_ids_ = {
        "IDL:omg.org/Components/Configurator:1.0"        };
    
    /**
     * Returns the shared static array itself, not a copy, so callers must not modify it.
     */
    public String[] _ids() { return _ob_ids_; }

    /**
       * Operations class used for calls on a local servant
       */
      public static final java.lang.Class _ob_opsClass = ConfiguratorOperations.class;

    
            // Operations proxy methods
        public void configure (CCMObject comp) throws WrongComponentType {
 
        // Every pass checks _is_local() afresh. A RemarshalException or a null ServantObject sends
        // control back here for another attempt, possibly by the other path.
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
                   // A WrongComponentType reply is rebuilt from the reply body and rethrown; any
                   // other id falls through to UNKNOWN.
                   if (_exception_id.equals(WrongComponentTypeHelper.id())){
                       throw WrongComponentTypeHelper.read(_input);
                    }
                    throw new org.omg.CORBA.UNKNOWN(
                        "Unexpected User Exception: "  +
                         _exception_id);
                }
                finally {
                    // Runs after the return and after either catch, so whatever reply stream was
                    // obtained goes back to the ORB.
                    _releaseReply(_input);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject _so =
                    _servant_preinvoke("configure", _ob_opsClass);
                // Null means this call cannot be dispatched in-process, so continue retries and
                // the next pass may go remote.
                if(_so == null) 
                    continue;
                ConfiguratorOperations _self = (ConfiguratorOperations) _so.servant;
                try {
                    _self.configure( comp );
                    return;
                }
                finally {
                    // Pairs with the non-null _servant_preinvoke above even when configure throws
                    // WrongComponentType.
                    _servant_postinvoke(_so);
                }
            }
		}
	}

}
