/*
 * Client-side proxy for component navigation: it fetches one facet reference by name, lists facet
 * descriptions for all facets or for named ones, and asks whether a reference belongs to the same
 * component. On each pass a method chooses between an ORB request and a direct call on a
 * co-located NavigationOperations servant, retrying on remarshal or when the servant comes back
 * null. The two list operations behave differently on the local path: the servant's array is
 * encoded into an ORB output stream and decoded back into a new array before it is returned.
 */
package WELTABEX.client.Components;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class _NavigationStub extends ObjectImpl   implements Navigation
{
	/**
	 * The only repository id reported by _ids().
	 */
	private static final String[] _ob_ids_ =
		{
			"IDL:omg.org/Components/Navigation:1.0"
		};
	/**
	 * Passed to _servant_preinvoke as the type the co-located servant is cast to.
	 */
	public static final java.lang.Class _ob_opsClass = WELTABEX.client.Components.NavigationOperations.class; 
    public String[] _ids()
    {
        return _ob_ids_;
    }
  
	
	/**
	 * The name goes out through FeatureNameHelper, and the facet comes back as an untyped object
	 * reference read with read_Object.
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
	                WELTABEX.client.Components.FeatureNameHelper.write(_os, name);
	                _is = _invoke(_os);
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
	                // InvalidName is the declared user exception and is decoded and rethrown; any
	                // other id becomes UNKNOWN.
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
	 * Takes no arguments; the remote reply is a FacetDescription sequence decoded by
	 * FacetDescriptionsHelper.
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
	    	        // The local result goes through a stream instead of being returned directly,
	    	        // so the caller gets an array object built by this stub rather than the
	    	        // servant's own array.
	    	        WELTABEX.client.Components.FacetDescription[] mirror = _self.get_all_facets();
	    	        OutputStream out = this._orb().create_output_stream();
	    	        int size = mirror.length;
	    	        // The count is written first as an unsigned long, the length-prefixed layout
	    	        // of a CORBA sequence; for three facets the stream holds 3 followed by three
	    	        // encoded descriptions.
	    	        out.write_ulong(size);
	    	        for (int i = 0; i < size; i++) {
	    	        	WELTABEX.client.Components.FacetDescriptionHelper.write(out, mirror[i]);
	    	        }
	    	        InputStream in = out.create_input_stream();
	    	        // Reading the prefix back gives the same count, 3 in that example, which sizes
	    	        // the new array before each description is decoded in order.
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
	 * The names are sent as a NameList, and an unknown name comes back as InvalidName.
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
	    	        // Same local round trip as get_all_facets; an InvalidName from the servant is
	    	        // thrown before any stream is created.
	    	        WELTABEX.client.Components.FacetDescription[] mirror = _self.get_named_facets(names);
	    	        OutputStream out = this._orb().create_output_stream();
	    	        int size = mirror.length;
	    	        out.write_ulong(size);
	    	        for (int i = 0; i < size; i++) {
	    	        	WELTABEX.client.Components.FacetDescriptionHelper.write(out, mirror[i]);
	    	        }
	    	        InputStream in = out.create_input_stream();
	    	        // An empty result writes 0 here and yields a zero-length array.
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
	 * The argument is written as a generic object reference and the reply is a single boolean;
	 * this operation declares no user exceptions, so every user exception id becomes UNKNOWN.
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
	                // The local path passes the reference to the servant as it is and returns the
	                // servant's answer without a stream round trip.
	                return _self.same_component(object_ref);
	            }
	            finally
	            {
	                _servant_postinvoke(_so);
	            }
	        }
	    }
	}

}
