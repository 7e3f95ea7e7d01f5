/*
 * Pages through only the images already selected, letting the user deselect and reselect them.
 * createFolder snapshots the selected ImageItems once, at construction, so the pages stay fixed
 * while a removal only changes the store's selection list. The toggle searches the selection for
 * the current image and adds or removes it, with canSelectMore deciding on room.
 */
package app.post.select;

import android.content.Context;

import com.dorrotor.app.post.gallery.bean.ImageFolder;
import com.dorrotor.base_lib.bean.ImageItem;
import com.dorrotor.base_lib.bean.PostImage;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.R;
import imagestore.ImageStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认已选中状态下的presenter
 */
public class SelectedImagePresenter extends BaseSelectPresenter {

    public SelectedImagePresenter(Context context, SelectView view) {
        super(context, view);
    }

    @Override
    public ImageFolder getFolder() {
        return super.getFolder();
    }

    @Override
    public void toggleSelection() {
        List<PostImage> item0s = store.getSelectedImages();
        // Unlike the base toggle there is no shortcut for an empty selection, so reselecting after
        // clearing every image still goes through canSelectMore.
        ImageItem item = currentFolder.getImages().get(getCurrentPosition());
        /*判断当前image的selected 是否为true*/
        int index = -1;
        for(int i=0;i<CollectionUtils.sizeOf(item0s);i++){
        /*  遍历选中image与当前image, 如果相等, 则移除这个image */
            if(item0s.get(i).equals(item)){
                index = i;
                break;
            }
        }
        if(index == -1) {
            addItem(item); //当前的image为图片数组中未选中的
        } else {
            removeItem(item);
        }
    }

    @Override
    public boolean canSelectMore() {
        // Refuses at the maximum and shows the toast itself. Example: max 9 with 9 selected
        // returns false.
        int currentCount = store.getSelectedImages().size();
        int maxCount = store.getMaxCount();

        if (currentCount >= maxCount) {
            view.showToast(String.format(appContext.getResources().getString(R.string.post_select_max_toast), maxCount));
            return false;
        }
        return true;
    }

    @Override
    public ImageFolder createFolder(Context context) {
        // Entries without an ImageItem are skipped, so the page count can be lower than the
        // selection size. Example: three selected entries, one with no ImageItem, give a two-page
        // folder.
        ImageFolder folder = new ImageFolder();
        List<PostImage> item0s = ImageStore.getInstance().getSelectedImages();

        List<ImageItem> selectedItems = new ArrayList<>();
        for (PostImage item0 : item0s) {
            if (item0.getImageItem() != null) {
                selectedItems.add(item0.getImageItem());
            }
        }

        folder.setImages(selectedItems);
        return folder;
    }
}
