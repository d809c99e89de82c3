/*
 * Abstract value type that extends PortDescription with an array of SubscriberDescription
 * consumers, which is marshalled after the inherited state.
 */
package WELTABEX.client.Components;

abstract public class PublisherDescription
    extends PortDescription
{
    public SubscriberDescription [] consumers;
    private static String[] _OB_truncatableIds_ = new String[] {
        PublisherDescriptionHelper.id()
    };

    public String[] _truncatable_ids() {
        return _OB_truncatableIds_;
    }

        public void _read(org.omg.CORBA.portable.InputStream _is) {
            // The inherited fields come first, then consumers, matching the order _write emits
            // them; changing one side alone would misread the stream.
            super._read(_is);

            consumers = SubscriberDescriptionsHelper.read( _is);
        }

        public void _write(org.omg.CORBA.portable.OutputStream _os) {
            super._write(_os);
            SubscriberDescriptionsHelper.write( _os, consumers);
        }

        public org.omg.CORBA.TypeCode _type() { return PublisherDescriptionHelper.type(); }

}
