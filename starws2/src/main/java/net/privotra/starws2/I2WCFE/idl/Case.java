package net.privotra.starws2.I2WCFE.idl;

import javax.xml.namespace.QName;

/**
 * One case of a union: its labels (a SymbolList) and its element.
 */
public class Case {

    public Object case_label_list;
    public ElementSpec element_spec;
    public QName typeQName;

    Case(SymbolList labels, ElementSpec element_spec) {
        this.case_label_list = labels;
        this.element_spec = element_spec;
        this.typeQName = element_spec.t.xsd;
    }

    public String gettypeName() {
        return element_spec.t.typeName();
    }
}
