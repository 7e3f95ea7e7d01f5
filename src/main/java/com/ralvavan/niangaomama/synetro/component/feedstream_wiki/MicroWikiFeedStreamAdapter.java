/*
 * Shows wiki nodes as rows, each with a node part and an optional book part, and reports exposure
 * for both parts. The page list lives in an AsyncListDiffer that submitPages fills. Binding, item
 * counts and click handlers all read differ.getCurrentList(), so positions index that list. The
 * constructor registers a MicroWikiFeedItemExecutor as the subscription, and onReset asks it to
 * load more. Each row derives two expose ids from its position. A click on either part routes to a
 * Flutter page and reports the same id as displayed.
 */
package com.ralvavan.niangaomama.synetro.component.feedstream_wiki;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;

import com.dorrotor.base_lib.synetro.MicroConvertExBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.wiki.WikiPageQueryRes;
import com.dorrotor.base_lib.utils.FlutterRouter;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.SyneTroFragment;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.component.feedstream_wiki.bean.MicroWikiFeedItemBean;
import com.ralvavan.niangaomama.synetro.component.feedstream_wiki.executor.MicroWikiFeedItemExecutor;

import app.config.ApiUrls;

import java.util.ArrayList;

public class MicroWikiFeedStreamAdapter extends BaseMicroAdapter<MicroWikiFeedItemBean, MicroWikiFeedStreamVH> {

    /**
     * Both callbacks compare with equals. A page whose content changes therefore counts as a
     * different item, and it is removed and inserted again instead of being updated in place.
     */
    public final AsyncListDiffer<WikiPageQueryRes> differ = new AsyncListDiffer<WikiPageQueryRes>(this, new DiffUtil.ItemCallback<WikiPageQueryRes>() {
        @Override
        public boolean areItemsTheSame(@NonNull WikiPageQueryRes oldItem, @NonNull WikiPageQueryRes newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull WikiPageQueryRes oldItem, @NonNull WikiPageQueryRes newItem) {
            return oldItem.equals(newItem);
        }
    });

    public void submitPages(ArrayList<WikiPageQueryRes> pages) {
        // The diff runs in the background and the current list is swapped only when it finishes. A
        // count read right after this call can still reflect the old list.
        differ.submitList(pages);
    }

    public MicroWikiFeedStreamAdapter(SyneTroFragment fragment, MicroWikiFeedItemBean componentData) {
        super(fragment.getContext2(), componentData);
        setSubscription(new MicroWikiFeedItemExecutor(fragment, this));
    }

    private void navigateToNode(int position, int exposeId, MicroWikiFeedStreamVH holder) {
        // Routing happens only when component data is present, but the display report runs either
        // way.
        if (componentData != null) {
            FlutterRouter.INSTANCE.buildYuerbaikeDetailPage(differ.getCurrentList().get(position).getNodeId()).navigation(context);
        }
        onViewDisplayed(exposeId, holder.container);
    }

    private void navigateToCategory(int position, int exposeId, MicroWikiFeedStreamVH holder) {
        if (componentData != null) {
            FlutterRouter.INSTANCE.buildYuerbaikeCategoryPage(differ.getCurrentList().get(position).getCategoryId()).navigation(context);
        }
        onViewDisplayed(exposeId, holder.bookContainer);
    }

    @Override
    public void onReset() {
        if (subscription instanceof MicroWikiFeedItemExecutor) {
            ((MicroWikiFeedItemExecutor) subscription).loadMore();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MicroWikiFeedStreamVH holder, int position) {
        WikiPageQueryRes node = differ.getCurrentList().get(position);

        holder.bind(position, node);

        // Ids are spaced 1000 apart per position, so a row's node and book ids stay distinct.
        // Position 2 gives 1002000 for the node and 1002001 for the book.
        int nodeExposeId = 1000000 + 1000 * position;
        int bookExposeId = nodeExposeId + 1;
        //上报一下曝光数据
        MicroConvertExBean convertExBean = new MicroConvertExBean();
        StringBuilder stringBuilder = new StringBuilder();
        // A category id of zero or less is left out. With category 12 and node 345 the id is
        // "12_345"; without a category it is "_345".
        if (node.getCategoryId() > 0) {
            stringBuilder.append(node.getCategoryId());
        }

        stringBuilder.append("_").append(node.getNodeId());
        convertExBean.setId(stringBuilder.toString());
        convertExBean.setTitle(node.getNodeTitle());
        String detailUrl = ApiUrls.baseUrl() + "/parentingChannel/baike/detailV2/" + node.getNodeId();
        convertExBean.setBuildUrl(detailUrl);
        this.exposeComponent(nodeExposeId, convertExBean, holder.container);


        MicroConvertExBean bookConvertExBean = new MicroConvertExBean();
        // Unlike the node id, the category id is written here even when it is zero or negative.
        bookConvertExBean.setId(node.getCategoryId() + "");
        bookConvertExBean.setTitle(node.getBookName());
        String bookUrl = ApiUrls.baseUrl() + "/parentingChannel/newBaike/subpage/" + node.getCategoryId();
        bookConvertExBean.setBuildUrl(bookUrl);
        this.exposeComponent(bookExposeId, bookConvertExBean, holder.bookContainer);

        // Each part gets its own click handler, which reports the expose id computed above for
        // that part.
        RxHelper.viewClick(() -> navigateToNode(position, nodeExposeId, holder), holder.container);
        RxHelper.viewClick(() -> navigateToCategory(position, bookExposeId, holder), holder.bookContainer);
    }

    @NonNull
    @Override
    public MicroWikiFeedStreamVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.library_micro_feed_stream_node, parent, false);
        return new MicroWikiFeedStreamVH(itemView);
    }

    @Override
    public int getItemCount() {
        // Logs the size on every count query, and RecyclerView asks for the count often.
        NLog.info("MicroWikiFeedItemExecutor", "totalSize = " + differ.getCurrentList().size());
        return differ.getCurrentList().size();
    }
}
