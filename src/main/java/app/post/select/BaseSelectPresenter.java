/*
 * Drives an image preview pager where the user marks pictures for a post. The constructor gets the
 * folder to page through from the subclass's createFolder, while the selection itself lives in the
 * shared ImageStore as PostImage entries, so every holder of that store sees the same changes.
 * setCurrentPosition tracks the page and tells the view whether its image is selected;
 * toggleSelection adds or removes that image, with canSelectMore deciding on room. Each change
 * calls updateSelected and then refreshList on the view.
 */
package app.post.select;

import android.content.Context;

import com.dorrotor.app.post.gallery.bean.ImageFolder;
import com.dorrotor.base_lib.bean.ImageItem;
import com.dorrotor.base_lib.bean.PostImage;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.R;
import imagestore.ImageStore;

import java.util.List;

public abstract class BaseSelectPresenter implements SelectPresenter {

    /**
     * Application context, kept in place of the passed context so the presenter does not hold an
     * activity.
     */
    public Context appContext;
    public SelectView view;

    /* 当前可供选择的图片 */
    public ImageFolder currentFolder;
    /**
     * Index into currentFolder's images; set by setCurrentPosition and read by toggleSelection.
     */
    public int position2 = 0; // 当前位置
    public ImageStore store;

    public BaseSelectPresenter(Context context, SelectView selectView) {
        appContext = context.getApplicationContext();
        view = selectView;
        store = ImageStore.getInstance();
        // createFolder runs inside this constructor, before any subclass constructor body, so it
        // can rely on appContext, view and store but not on subclass fields.
        currentFolder = createFolder(appContext);
    }

    public abstract boolean canSelectMore();

    public abstract ImageFolder createFolder(Context context);

    @Override
    public ImageFolder getFolder() {
        return currentFolder;
    }

    @Override
    public void setCurrentPosition(int position) {
        try {
            position2 = position;
            view.onPageChanging();

            // Membership is tested by PostImage.equals against an ImageItem, so PostImage's
            // equality decides what counts as selected. An out-of-range position is caught and
            // only printed, leaving the view as onPageChanging left it.
            ImageItem item = currentFolder.getImages().get(position2);
            List<PostImage> item0s = store.getSelectedImages();
            int index = -1;
            for(int i=0; i<CollectionUtils.sizeOf(item0s); i++){
                if(item0s.get(i).equals(item)){
                    index = i;
                    break;
                }
            }
            view.updateSelected(index != -1);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getCurrentPosition() {
        return position2;
    }

    @Override
    public void toggleSelection() {
        List<PostImage> item0s = store.getSelectedImages();
        ImageItem item = currentFolder.getImages().get(position2);

        // With nothing selected yet, the image is added without consulting canSelectMore.
        if (CollectionUtils.isCollectionEmpty(item0s)){
            // 尚无选中图片，直接选中当前图片
            PostImage postImage = new PostImage();
            postImage.setImageItem(item);

            item0s.add(postImage);
            view.updateSelected(true);
            view.refreshList();
            return;
        }

        // 选中/反选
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

        /*添加选中*/
    public void addItem(ImageItem item){
        // A refusal adds nothing and shows the maximum count in a toast.
        if(canSelectMore()){
            List<PostImage> item0s = store.getSelectedImages();

            PostImage postImage = new PostImage();
            postImage.setImageItem(item);
            item0s.add(postImage);
            view.updateSelected(true);
            view.refreshList();
        } else {
            view.showToast(String.format(appContext.getResources().getString(R.string.post_select_max_toast),
                    store.getMaxCount()));
        }
    }

    /*移除选中*/
    public void removeItem(ImageItem item){
        List<PostImage> item0s = store.getSelectedImages();
        // remove is given the ImageItem, so the entry is found through the list's equality test
        // between it and the PostImage elements.
        item0s.remove(item);

        view.updateSelected(false);
        view.refreshList();
    }

    @Override
    public int getMaxCount() {
        return store.getMaxCount();
    }

    @Override
    public List<PostImage> getSelectedImages() {
        return store.getSelectedImages();
    }
}
