/*
 * Abstract CORBA value type holding five sequences of port descriptions, marshalled one field
 * after another through the sequence helpers. _read and _write go through the fields in the same
 * fixed order: facets, receptacles, consumers, emitters, publishers. This order must match the
 * member order in ComponentPortDescriptionHelper.type().
 */
package WELTABEX.client.Components;

abstract public class ComponentPortDescription
    implements org.omg.CORBA.portable.StreamableValue
{
    public FacetDescription [] facets;
    public ReceptacleDescription [] receptacles;
    public ConsumerDescription [] consumers;
    public EmitterDescription [] emitters;
    public PublisherDescription [] publishers;
    /**
     * One shared single-entry array, returned as is by _truncatable_ids.
     */
    private static String[] _OB_truncatableIds_ = new String[] {
        ComponentPortDescriptionHelper.id()
    };

    public String[] _truncatable_ids() {
        return _OB_truncatableIds_;
    }

        /**
         * Fills the fields of an instance that already exists, such as the
         * ComponentPortDescriptionImpl made by the default factory.
         */
        public void _read(org.omg.CORBA.portable.InputStream _is) {
            facets = FacetDescriptionsHelper.read( _is);
            receptacles = ReceptacleDescriptionsHelper.read( _is);
            consumers = ConsumerDescriptionsHelper.read( _is);
            emitters = EmitterDescriptionsHelper.read( _is);
            publishers = PublisherDescriptionsHelper.read( _is);
        }

        /**
         * Any reordering here must also be made in _read, or the fields are read back into the
         * wrong members.
         */
        public void _write(org.omg.CORBA.portable.OutputStream _os) {
            FacetDescriptionsHelper.write( _os, facets);
            ReceptacleDescriptionsHelper.write( _os, receptacles);
            ConsumerDescriptionsHelper.write( _os, consumers);
            EmitterDescriptionsHelper.write( _os, emitters);
            PublisherDescriptionsHelper.write( _os, publishers);
        }

        public org.omg.CORBA.TypeCode _type() { return ComponentPortDescriptionHelper.type(); }

}
