/*
 * Base for sample entry boxes, adding a data reference index that defaults to 1.
 */
package app.sollanex;

public abstract class SampleEntry extends box.BoxContainerBase {
    public int dataReferenceIndex;

    public SampleEntry(String str) {
        super(str);
        dataReferenceIndex = 1;
    }

    public void setDataReferenceIndex(int i) {
        dataReferenceIndex = i;
    }
}
