/*
 * Client-side proxy for the single push_event operation, choosing on each attempt between a
 * marshalled remote call and a direct call on a co-located servant. The remote path writes the
 * event, sends it, and turns a BadEventType reply back into the checked exception; any other user
 * exception becomes UNKNOWN. The local path writes the event into an ORB stream and reads it back,
 * so the servant receives an instance separate from the caller's.
 */
package WELTABEX.client.Components;

/**
 * Client stub for the ccm
 * Components::EventConsumerBase interface
 *
 * @see EventConsumerBase
 */
 
public class _EventConsumerBaseStub extends org.omg.CORBA.portable.ObjectImpl implements EventConsumerBase {

    
            // Type-specific CORBA::Object operations
        private static final String[] _ob_ids_ = {
        "IDL:omg.org/Components/EventConsumerBase:1.0"        };
    
    public String[] _ids() { return _ob_ids_; }

    /**
       * Operations class used for calls on a local servant
       */
      public static final java.lang.Class _ob_opsClass = EventConsumerBaseOperations.class;

    
            // Operations proxy methods
        public void push_event (EventBase event) throws BadEventType {
 
        // The loop repeats only after a RemarshalException or a null ServantObject; a normal
        // return and every other exception leave it.
        while(true) {
            if(!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                          _output = _request( "push_event", true);
			        EventBaseHelper.write(_output, event);  
                    _input = _invoke(_output);
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception) {
                  // nothing to be done here
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    _input = _exception.getInputStream();
                   // The id is compared first so that a body is unmarshalled from the reply stream
                   // only when it really is a BadEventType.
                   if (_exception_id.equals(BadEventTypeHelper.id())){
                       throw BadEventTypeHelper.read(_input);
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
                    _servant_preinvoke("push_event", _ob_opsClass);
                // With no usable local servant the loop starts over, and it may then take the
                // remote path.
                if(_so == null) 
                    continue;
                EventConsumerBaseOperations _self = (EventConsumerBaseOperations) _so.servant;
                try {
                    // the local servant gets a marshalled copy of the event
                    org.omg.CORBA.portable.OutputStream _propAny = _orb().create_output_stream();
                    EventBaseHelper.write(_propAny, event);
                    
                    EventBase $Temp1 = null;
                    // Reading from an input stream built on the same buffer rebuilds the event, so
                    // changes the servant makes to $Temp1 do not reach the caller's event object.
                    $Temp1 = EventBaseHelper.read(_propAny.create_input_stream());
                    _self.push_event( $Temp1 );
                    return;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
		}
	}

}
