/*
 * Abstract value type that adds two fields to PortDescription, the is_multiple flag and an array
 * of ConnectionDescription entries, both marshalled after the inherited state.
 */
package WELTABEX.client.Components;

abstract public class ReceptacleDescription
    extends PortDescription
{
    public boolean is_multiple;
    public ConnectionDescription [] connections;
    /**
     * The truncatable id list holds only this type's own repository id.
     */
    private static String[] _OB_truncatableIds_ = new String[] {
        ReceptacleDescriptionHelper.id()
    };

    public String[] _truncatable_ids() {
        return _OB_truncatableIds_;
    }

        public void _read(org.omg.CORBA.portable.InputStream _is) {
            super._read(_is);

            // The stream order is inherited state, then is_multiple, then connections; _write uses
            // the same order, and both must change together.
            is_multiple = _is.read_boolean();
            connections = ConnectionDescriptionsHelper.read( _is);
        }

        public void _write(org.omg.CORBA.portable.OutputStream _os) {
            super._write(_os);
            _os.write_boolean(is_multiple);
            ConnectionDescriptionsHelper.write( _os, connections);
        }

        public org.omg.CORBA.TypeCode _type() { return ReceptacleDescriptionHelper.type(); }

}
