/*
 * Client-side proxy for the Events operations: looking up and connecting consumers, subscribing
 * and unsubscribing by cookie, and listing consumer, emitter and publisher descriptions. Every
 * method shares one retry loop that sends a marshalled request when the target is remote, or calls
 * the servant directly between _servant_preinvoke and _servant_postinvoke when it is co-located.
 * Remote replies that carry a user exception are checked against the declared exceptions'
 * repository ids in a fixed order, and any id left unmatched becomes CORBA UNKNOWN. On the local
 * path, cookies and description arrays are written into an ORB stream and read back, while names,
 * consumer references and returned consumer references pass straight through.
 */
package WELTABEX.client.Components;

/**
 * Client stub for the ccm
 * Components::Events interface
 *
 * @see Events
 */
 
public class _EventsStub extends org.omg.CORBA.portable.ObjectImpl implements Events {

    
            // Type-specific CORBA::Object operations
        private static final String[] _ob_ids_ = {
        "IDL:omg.org/Components/Events:1.0"        };
    
    /**
     * Returns the shared static array, which lists a single repository id for this interface.
     */
    public String[] _ids() { return _ob_ids_; }

    /**
       * Operations class used for calls on a local servant
       */
      public static final java.lang.Class _ob_opsClass = EventsOperations.class;

    
            // Operations proxy methods
        public EventConsumerBase get_consumer (String sink_name) throws InvalidName {
 
        // Each pass calls _is_local() again, so a retry can take a different path from the attempt
        // before it.
        while(true) {
            if(!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                          _output = _request( "get_consumer", true);
			 // The sink name, the only argument of this request, is marshalled through
			 // FeatureNameHelper.
			 FeatureNameHelper.write(_output,sink_name);
                    _input = _invoke(_output);
                    // The consumer reference is unmarshalled here, before the finally block
                    // releases the reply stream.
                    return EventConsumerBaseHelper.read(_input);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception) {
                  // nothing to be done here
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    _input = _exception.getInputStream();
                   // InvalidName is the only declared user exception, so its body is read from the
                   // reply stream and thrown as the checked type.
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
                // A null ServantObject sends control back to the top of the loop rather than
                // calling a missing servant.
                if(_so == null) 
                    continue;
                EventsOperations _self = (EventsOperations) _so.servant;
                try {
                    // The servant's result is returned as is, with no stream copy, unlike the
                    // cookie and description results further down.
                    return _self.get_consumer( sink_name );
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
		}
	}
 
        /**
         * Sends a publisher name and then a consumer reference, and reads back the Cookie that the
         * servant or the remote object produced.
         */
        public Cookie subscribe (String publisher_name, EventConsumerBase subscriber) throws InvalidName, InvalidConnection, ExceededConnectionLimit {
 
        while(true) {
            if(!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                          _output = _request( "subscribe", true);
			 FeatureNameHelper.write(_output,publisher_name);
                         // Arguments go onto the stream in parameter order, the name first and
                         // then the subscriber.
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
                   // The three declared exceptions are tested in turn; an id that matches none of
                   // InvalidName, InvalidConnection or ExceededConnectionLimit falls through to
                   // UNKNOWN.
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
                    // The release runs on success, on a mapped user exception and on remarshal
                    // alike, before the method returns, throws or loops.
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
                    // The servant gets the caller's arguments directly; only its result is copied.
                    $result = _self.subscribe( publisher_name, subscriber );
                    org.omg.CORBA.portable.OutputStream _propAny = _orb().create_output_stream();
                    CookieHelper.write(_propAny, $result);
                    
                    Cookie $Temp1 = null;
                    // Writing the cookie and reading it back from the same buffer gives the caller
                    // a Cookie separate from the one the servant returned.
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
         * Sends the publisher name and the cookie together so the receiving side can find the
         * subscription; nothing is returned.
         */
        public void unsubscribe (String publisher_name, Cookie ck) throws InvalidName, InvalidConnection {
 
        while(true) {
            if(!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                          _output = _request( "unsubscribe", true);
			 FeatureNameHelper.write(_output,publisher_name);
                         // The cookie is marshalled after the name, matching the parameter order.
                         CookieHelper.write(_output, ck); 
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
                   // InvalidConnection is checked after InvalidName; NoConnection and
                   // ExceededConnectionLimit are not declared here, so either would become
                   // UNKNOWN.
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
                    // Only the cookie is copied; publisher_name goes to the servant as is.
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
         * Attaches a consumer to a named emitter, and reports a failure as InvalidName,
         * AlreadyConnected or InvalidConnection, in that checking order.
         */
        public void connect_consumer (String emitter_name, EventConsumerBase consumer) throws InvalidName, AlreadyConnected, InvalidConnection {
 
        while(true) {
            if(!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                          _output = _request( "connect_consumer", true);
			 FeatureNameHelper.write(_output,emitter_name);
                         // The consumer is written as an object reference after the emitter name.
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
                   // AlreadyConnected is tested between the two other declared ids; the order does
                   // not matter because each id can match at most one helper.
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
                    // Both arguments, including the consumer reference, are passed directly, with
                    // no copy on this path.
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
         * Detaches the consumer from a named emitter and returns the reference that was detached.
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
                    // The returned consumer is read from the reply the same way get_consumer reads
                    // its result.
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
                   // NoConnection is the second declared exception; any other id after InvalidName
                   // and NoConnection becomes UNKNOWN.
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
                    // The servant's returned reference is passed back as is.
                    return _self.disconnect_consumer( emitter_name );
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
		}
	}
 
        /**
         * Takes no arguments, so the request holds only the operation name and no user exceptions
         * are declared.
         */
        public ConsumerDescription[] get_all_consumers (){
 
        while(true) {
            if(!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                          _output = _request( "get_all_consumers", true);
                    _input = _invoke(_output);
                    // The whole description sequence is read through ConsumerDescriptionsHelper in
                    // one call.
                    return ConsumerDescriptionsHelper.read(_input);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception) {
                  // nothing to be done here
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    _input = _exception.getInputStream();
                    // With no declared user exceptions, any reply exception id is reported as
                    // UNKNOWN.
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
                    int len = $result.length;
                    // The copy writes the element count before the elements, and the read loop
                    // below depends on that order. For example, two descriptions give a count of 2
                    // followed by two entries, and an empty result writes only 0.
                    _propAny.write_ulong(len);
                    for(int i=0; i<len; i++) {
                       ConsumerDescriptionHelper.write(_propAny,$result[i]);
                    }
                    
                    ConsumerDescription[] $Temp2 = null;
				    org.omg.CORBA.portable.InputStream _propIn = _propAny.create_input_stream();
				    // The count written above comes back first and sets the size of the new array;
				    // for a count of 0 the loop is skipped and an empty array is returned.
				    int _tempLen = _propIn.read_ulong();
				    $Temp2 = new ConsumerDescription[_tempLen];
				    for(int i=0; i<_tempLen; i++) {
				       // Elements are read back in the order they were written, so $Temp2[i] is a
				       // copy of $result[i].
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
         * Sends a list of sink names and returns the matching descriptions, or InvalidName if the
         * target rejects a name.
         */
        public ConsumerDescription[] get_named_consumers (String[] sink_names) throws InvalidName {
 
        while(true) {
            if(!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                          _output = _request( "get_named_consumers", true);
			 // The whole name array is marshalled as one list through NameListHelper.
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
                    // The servant receives the caller's sink_names array itself, not a copy.
                    $result = _self.get_named_consumers( sink_names );
                    org.omg.CORBA.portable.OutputStream _propAny = _orb().create_output_stream();
                    int len = $result.length;
                    // As in get_all_consumers, the count is written first and then each element,
                    // so the copy keeps both length and order.
                    _propAny.write_ulong(len);
                    for(int i=0; i<len; i++) {
                       ConsumerDescriptionHelper.write(_propAny,$result[i]);
                    }
                    
                    ConsumerDescription[] $Temp2 = null;
				    org.omg.CORBA.portable.InputStream _propIn = _propAny.create_input_stream();
				    int _tempLen = _propIn.read_ulong();
				    $Temp2 = new ConsumerDescription[_tempLen];
				    for(int i=0; i<_tempLen; i++) {
				       $Temp2[i] = ConsumerDescriptionHelper.read(_propIn);
				    }
                    // The caller gets the rebuilt array, never the one the servant returned.
                    return $Temp2;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
		}
	}
 
        /**
         * Lists every emitter description. It follows the same pattern as get_all_consumers, with
         * EmitterDescription helpers in place of the consumer ones.
         */
        public EmitterDescription[] get_all_emitters (){
 
        while(true) {
            if(!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                          _output = _request( "get_all_emitters", true);
                    _input = _invoke(_output);
                    // The reply body is the complete emitter sequence, read in one call.
                    return EmitterDescriptionsHelper.read(_input);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception) {
                  // nothing to be done here
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    _input = _exception.getInputStream();
                    // No user exceptions are declared, so any exception id in the reply becomes
                    // UNKNOWN.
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
                    int len = $result.length;
                    // The element count is written ahead of the elements, so the read side can
                    // size $Temp2 before filling it.
                    _propAny.write_ulong(len);
                    for(int i=0; i<len; i++) {
                       EmitterDescriptionHelper.write(_propAny,$result[i]);
                    }
                    
                    EmitterDescription[] $Temp2 = null;
				    org.omg.CORBA.portable.InputStream _propIn = _propAny.create_input_stream();
				    int _tempLen = _propIn.read_ulong();
				    // The size comes from the stream rather than from $result, so the array holds
				    // exactly the number of elements that were written.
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
         * Looks up emitter descriptions by name; only InvalidName is mapped back from a remote
         * reply.
         */
        public EmitterDescription[] get_named_emitters (String[] emitter_names) throws InvalidName {
 
        while(true) {
            if(!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                          _output = _request( "get_named_emitters", true);
			 // The emitter names go out as a single NameList argument.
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
                    // The names array is shared with the servant, while the result below is
                    // copied.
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
				    // A count of 3, for example, yields a new array of length 3 whose entries are
				    // read back one by one in the original order.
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
         * Lists every publisher description, with the same remote and local handling as the other
         * listing methods.
         */
        public PublisherDescription[] get_all_publishers (){
 
        while(true) {
            if(!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                          _output = _request( "get_all_publishers", true);
                    _input = _invoke(_output);
                    // PublisherDescriptionsHelper reads the whole sequence from the reply.
                    return PublisherDescriptionsHelper.read(_input);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception) {
                  // nothing to be done here
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    _input = _exception.getInputStream();
                    // As there are no declared user exceptions, every exception id received maps
                    // to UNKNOWN.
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
                    int len = $result.length;
                    // The count goes out first, then each description through
                    // PublisherDescriptionHelper.
                    _propAny.write_ulong(len);
                    for(int i=0; i<len; i++) {
                       PublisherDescriptionHelper.write(_propAny,$result[i]);
                    }
                    
                    PublisherDescription[] $Temp2 = null;
				    org.omg.CORBA.portable.InputStream _propIn = _propAny.create_input_stream();
				    int _tempLen = _propIn.read_ulong();
				    // The new array is sized by the count read back, and the loop below fills it.
				    $Temp2 = new PublisherDescription[_tempLen];
				    for(int i=0; i<_tempLen; i++) {
				       $Temp2[i] = PublisherDescriptionHelper.read(_propIn);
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
         * Looks up publisher descriptions by name, converting an InvalidName reply into the
         * checked exception.
         */
        public PublisherDescription[] get_named_publishers (String[] publisher_names) throws InvalidName {
 
        while(true) {
            if(!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                          _output = _request( "get_named_publishers", true);
			 // The publisher names are marshalled as one NameList, just as in get_named_emitters.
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
                    // The servant gets the caller's publisher_names array directly.
                    $result = _self.get_named_publishers( publisher_names );
                    org.omg.CORBA.portable.OutputStream _propAny = _orb().create_output_stream();
                    int len = $result.length;
                    _propAny.write_ulong(len);
                    for(int i=0; i<len; i++) {
                       PublisherDescriptionHelper.write(_propAny,$result[i]);
                    }
                    
                    PublisherDescription[] $Temp2 = null;
				    org.omg.CORBA.portable.InputStream _propIn = _propAny.create_input_stream();
				    // The count read here equals the length written just above, since both come
				    // from the same buffer.
				    int _tempLen = _propIn.read_ulong();
				    $Temp2 = new PublisherDescription[_tempLen];
				    for(int i=0; i<_tempLen; i++) {
				       $Temp2[i] = PublisherDescriptionHelper.read(_propIn);
				    }
                    // The copied array is returned, and the finally block then releases the
                    // servant through _servant_postinvoke.
                    return $Temp2;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
		}
	}

}
