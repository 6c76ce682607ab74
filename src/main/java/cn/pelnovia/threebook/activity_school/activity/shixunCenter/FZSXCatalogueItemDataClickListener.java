/*
 * Callbacks for showing or hiding the child rows of a catalogue node.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

public interface FZSXCatalogueItemDataClickListener {
    void onExpandChildren(FZSX_Detail_CatalogueBean bean);

    void onHideChildren(FZSX_Detail_CatalogueBean bean);
}
