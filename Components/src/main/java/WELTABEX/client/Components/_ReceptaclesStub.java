/*
 * Client-side proxy for the Receptacles CORBA interface. Each of its five operations either
 * marshals its arguments into a request and decodes the reply, or, when the target is in the same
 * ORB, calls the servant directly through ReceptaclesOperations. Every operation runs in a retry
 * loop that re-checks locality on each pass, so a RemarshalException or a refused local dispatch
 * just starts the call again. Remote user exceptions are matched by repository ID and rethrown as
 * their typed classes, and unexpected IDs become CORBA UNKNOWN. On the local path, returned values
 * and cookie arguments are round-tripped through an ORB stream so caller and servant do not share
 * those objects, and the static _ob_opsClass tells the ORB which interface a local servant must
 * implement.
 */
package WELTABEX.client.Components;

/**
 * Request creation, invocation and local servant dispatch all go through the delegate inherited
 * from ObjectImpl, so the ORB must bind a delegate to this object before any operation is called.
 */
public class _ReceptaclesStub extends org.omg.CORBA.portable.ObjectImpl implements WELTABEX.client.Components.Receptacles
{

  /**
   * The single repository ID returned by _ids, which tells the ORB which IDL interface this
   * reference supports.
   */
  private static final java.lang.String _ob_ids_[] = {"IDL:omg.org/Components/Receptacles:1.0"};

  public java.lang.String[] _ids()
  {
    // Returns the shared static array itself, so callers must not modify its entries.
    return _ob_ids_;
  }

  public WELTABEX.client.Components.Cookie connect(java.lang.String Name, org.omg.CORBA.Object Connection) throws WELTABEX.client.Components.InvalidName, WELTABEX.client.Components.InvalidConnection, WELTABEX.client.Components.AlreadyConnected, WELTABEX.client.Components.ExceededConnectionLimit
  {
    // Loops until a reply or exception ends the call; each pass re-checks _is_local, so a
    // reference whose location changes between attempts switches paths.
    while(true) {
      if(!(this._is_local())) {
        java.lang.Object _ob_so = null;
        // Declared outside the try so the finally block can release whichever reply stream was
        // obtained, either the normal reply or the exception reply; it stays null if the request
        // fails before any reply arrives.
        org.omg.CORBA.portable.InputStream _ob_istr = null;
        try
        {
          // The true flag asks for a reply; arguments are then written in the order of the IDL
          // signature, name first, which the server reads back in the same order.
          org.omg.CORBA.portable.OutputStream _ob_ostr = _request("connect", true);
          WELTABEX.client.Components.FeatureNameHelper.write(_ob_ostr,Name);
          _ob_ostr.write_Object(Connection);
          _ob_istr = _invoke(_ob_ostr);
          return WELTABEX.client.Components.CookieHelper.read(_ob_istr);
        }
        catch(org.omg.CORBA.portable.RemarshalException _ob_rx)
        {
                      /*noop*/
        }
        catch(org.omg.CORBA.portable.ApplicationException _ob_ax)
        {
          // The server raised a user exception: its repository ID, taken from the reply, selects
          // which helper decodes the rest of the exception stream.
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
          if(_ob_id.equals(WELTABEX.client.Components.AlreadyConnectedHelper.id()))
          {
            throw WELTABEX.client.Components.AlreadyConnectedHelper.read(_ob_istr);
          }
          if(_ob_id.equals(WELTABEX.client.Components.ExceededConnectionLimitHelper.id()))
          {
            throw WELTABEX.client.Components.ExceededConnectionLimitHelper.read(_ob_istr);
          }
          // An ID outside connect's raises list cannot be thrown as one of the declared checked
          // exceptions, so it is reported as the system exception UNKNOWN carrying the ID.
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_ob_id);
        }
        finally
        {
          // Runs on every exit from the remote attempt, including a RemarshalException, so each
          // pass's reply is released before the loop retries.
          _releaseReply(_ob_istr);
        }
        // Reached only after a RemarshalException, whose catch is empty: the ORB has asked for the
        // request to be sent again, so the loop rebuilds it from scratch.
        continue;
      }
      // Local path: asks the ORB for the servant, checking that it implements _ob_opsClass; null
      // means it cannot be used directly now, so the loop starts over and may take the remote
      // path.
      org.omg.CORBA.portable.ServantObject _ob_so = _servant_preinvoke("connect", _ob_opsClass);
      if (_ob_so == null)
         continue;
      WELTABEX.client.Components.ReceptaclesOperations _ob_self = (WELTABEX.client.Components.ReceptaclesOperations) _ob_so.servant;
      try
      {
        // Name is a String and Connection an object reference, so both reach the servant as they
        // are; only the Cookie result is copied below.
        WELTABEX.client.Components.Cookie _ob_result = _ob_self.connect(Name,Connection);
        // Pass the result through a stream so the caller gets its own copy
        org.omg.CORBA.portable.OutputStream _ob_ostr = _orb().create_output_stream();
        WELTABEX.client.Components.CookieHelper.write(_ob_ostr,_ob_result);
        return WELTABEX.client.Components.CookieHelper.read(_ob_ostr.create_input_stream());
      }
      finally
      {
        // Paired with the successful preinvoke even when the servant throws, so the ORB can undo
        // whatever it set up for the local call.
        _servant_postinvoke(_ob_so);
      }
    }
  }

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
          // disconnect returns no value, so the reply stream is kept only so that finally can
          // release it.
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
        // The servant receives the freshly read copy rather than Ck, so any change it makes to the
        // cookie does not reach the caller's object.
        _ob_self.disconnect(Name,WELTABEX.client.Components.CookieHelper.read(_ob_ostr.create_input_stream()));
        return;
      }
      finally
      {
        _servant_postinvoke(_ob_so);
      }
    }
  }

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
          // ConnectionDescriptionsHelper reads the sequence from the reply, so the result is a new
          // array built from the wire data.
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
          // get_connections declares only InvalidName, so any other user exception ID falls
          // through to UNKNOWN.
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
        // Copies the array the way a sequence is marshalled: the length as an unsigned long, then
        // each element. For a result of 2 descriptions, 2 is written followed by two entries, and
        // reading back yields a new 2-element array; an empty result writes 0 and returns an empty
        // array.
        int _ob_len = _ob_result.length;
        _ob_ostr.write_ulong(_ob_len);
        for (int _ob_i = 0; _ob_i < _ob_len; _ob_i++)
        {
          WELTABEX.client.Components.ConnectionDescriptionHelper.write(_ob_ostr,_ob_result[_ob_i]);
        }
        // The input stream reads the bytes just written, so the count read back equals _ob_len and
        // the loop below consumes exactly the elements written above.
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
          return WELTABEX.client.Components.ReceptacleDescriptionsHelper.read(_ob_istr);
        }
        catch(org.omg.CORBA.portable.RemarshalException _ob_rx)
        {
                      /*noop*/
        }
        catch(org.omg.CORBA.portable.ApplicationException _ob_ax)
        {
          java.lang.String _ob_id = _ob_ax.getId();
          // get_all_receptacles declares no user exceptions, so every ApplicationException becomes
          // UNKNOWN; the exception stream is still stored so that finally releases it.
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
        WELTABEX.client.Components.ReceptacleDescription[] _ob_result = _ob_self.get_all_receptacles();
        // Pass the result through a stream so the caller gets its own copy
        org.omg.CORBA.portable.OutputStream _ob_ostr = _orb().create_output_stream();
        // Same length-then-elements round trip as in get_connections, giving the caller a new
        // array and new element objects instead of the servant's.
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

  public WELTABEX.client.Components.ReceptacleDescription[] get_named_receptacles(java.lang.String[] Names) throws WELTABEX.client.Components.InvalidName
  {
    while(true) {
      if(!(this._is_local())) {
        java.lang.Object _ob_so = null;
        org.omg.CORBA.portable.InputStream _ob_istr = null;
        try
        {
          org.omg.CORBA.portable.OutputStream _ob_ostr = _request("get_named_receptacles", true);
          // NameListHelper writes the list's length followed by each name, in the form the server
          // expects for the Names argument.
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
        // Names is handed to the servant without a copy; only the returned array goes through the
        // stream round trip below.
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

  /**
   * Initialized while the class loads: receptaclesOperationsClass is declared further down and is
   * still null at this point, so loadClass always runs here and its result is also stored in that
   * field.
   */
  public static final Class _ob_opsClass = _ReceptaclesStub.receptaclesOperationsClass == null ? (_ReceptaclesStub.receptaclesOperationsClass = loadClass("WELTABEX.client.Components.ReceptaclesOperations")) : _ReceptaclesStub.receptaclesOperationsClass;

  static Class receptaclesOperationsClass;

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so it can be
   * called from a static field initializer; if the interface is missing, initializing this class
   * fails with that error.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
        }
  }

}
