/*
 * Holds the picture picker's shared state in a lazily created singleton: the selection limit, the
 * current folder, all folders and the selected images. Getters return the live lists, so callers
 * that change them change the manager's state. clear resets everything to its defaults, and
 * initPostImageList swaps in a fresh copy of the selected images.
 */
package com.dorrotor.app.post.gallery.data;

import com.dorrotor.app.post.gallery.bean.ImageFolder;
import com.dorrotor.base_lib.bean.PostImage;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class GalleryDataManager {
    private static GalleryDataManager sInstance;

    /**
     * 最多选择数量
     */
    private int mMaxSelectedNum = 1;

    /**
     * 当前选择的图片文件夹信息
     */
    private final ImageFolder mCurrentImageFolder = new ImageFolder();
    /**
     * 所有的图片文件夹信息
     */
    private final List<ImageFolder> mImageFolders = new ArrayList<>();
    /**
     * 已经选择的图片列表
     */
    private List<PostImage> mPostImageList = new ArrayList<>();

    private GalleryDataManager() {
    }

    /**
     * Builds the instance on the first call and checks again inside the lock, so two concurrent
     * first callers don't each create one.
     */
    public static GalleryDataManager getInstance() {
        if (sInstance == null) {
            synchronized (GalleryDataManager.class) {
                if (sInstance == null) {
                    sInstance = new GalleryDataManager();
                }
            }
        }
        return sInstance;
    }

    public void setMaxSelectedNum(int selectedNum) {
        this.mMaxSelectedNum = selectedNum;
    }

    public int getMaxSelectedNum() {
        return mMaxSelectedNum;
    }

    public ImageFolder getCurrentImageFolder() {
        return mCurrentImageFolder;
    }

    public List<ImageFolder> getImageFolders() {
        return this.mImageFolders;
    }

    public List<PostImage> getPostImageList() {
        return this.mPostImageList;
    }

    public void clearImageFolders() {
        this.mImageFolders.clear();
    }

    /**
     * Resets the limit to 1 and empties the current folder in place. The folder is final and may
     * already be held by callers, so it is not replaced.
     */
    public void clear() {
        mMaxSelectedNum = 1;
        mCurrentImageFolder.setPath("");
        mCurrentImageFolder.getImages().clear();
        mImageFolders.clear();
        mPostImageList.clear();
    }

    /**
     * Null or empty input gives a new empty list, and other input is copied. Later changes to the
     * argument therefore don't affect the selection. Lists returned earlier by getPostImageList
     * stop tracking the manager once this runs.
     */
    public void initPostImageList(List<PostImage> images) {
        if (CollectionUtils.isEmpty(images)) {
            mPostImageList = new ArrayList<>();
        } else {
            mPostImageList = new ArrayList<>(images);
        }
    }
}
