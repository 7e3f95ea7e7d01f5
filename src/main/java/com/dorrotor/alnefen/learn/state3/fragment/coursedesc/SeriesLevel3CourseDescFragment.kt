/*
 * Shows a course description inside a RecyclerView whose only adapter renders web content. The
 * "url" argument is read in onCreate, and the JavaScript bridge and list are built in
 * onViewCreated. onActivityCreated, which the fragment lifecycle calls after onViewCreated, then
 * pushes the url into the adapter and refreshes it.
 */
package com.dorrotor.alnefen.learn.state3.fragment.coursedesc

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.dorrotor.base_lib.base.BaseFragment
import com.dorrotor.base_lib.common.webView.CWebViewAdapter
import com.dorrotor.base_lib.jsbridge.JsNavigationBridge
import com.dorrotor.alnefen.databinding.SeriesLevel3CourseDescFragmentBinding

class SeriesLevel3CourseDescFragment : BaseFragment() {
    /**
     * Created in initWebViewHolder and handed to the adapter, so it must be assigned before
     * initRecyclerView runs.
     */
    lateinit var webViewHolder: JsNavigationBridge

    lateinit var cWebViewAdapter: CWebViewAdapter

    var url: String? = null

    private lateinit var bind: SeriesLevel3CourseDescFragmentBinding

    private fun initRecyclerView() {
        val virtualLayoutManager = VirtualLayoutManager(requireContext(), RecyclerView.VERTICAL)
        bind.recyclerView.layoutManager = virtualLayoutManager

        val delegateAdapter = DelegateAdapter(virtualLayoutManager)

        // Needs webViewHolder to be set already; reading the lateinit field before that throws
        // UninitializedPropertyAccessException.
        cWebViewAdapter = CWebViewAdapter(requireContext(), webViewHolder)

        delegateAdapter.addAdapter(cWebViewAdapter)

        bind.recyclerView.adapter = delegateAdapter
    }

    private fun initWebViewHolder() {
        webViewHolder = CourseDescWebHolder(activity)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshWebView(){
        // The url string is assigned as the adapter's html value, and a null argument is passed
        // through unchanged.
        cWebViewAdapter.html = url
        cWebViewAdapter.notifyDataSetChanged()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // cWebViewAdapter exists by this point, because onViewCreated has already run
        // initRecyclerView.
        refreshWebView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = arguments?.getString("url")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bind = SeriesLevel3CourseDescFragmentBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters here: the bridge must exist before the adapter that takes it is
        // constructed.
        initWebViewHolder()

        initRecyclerView()
    }

    companion object {
        fun newInstance(url: String?): SeriesLevel3CourseDescFragment {
            val fragment = SeriesLevel3CourseDescFragment()

            // Reuses any existing arguments bundle instead of replacing it, and stores null when
            // no url is given.
            val args = fragment.arguments ?: Bundle()
            args.putString("url", url)
            fragment.arguments = args

            return fragment
        }
    }

    class CourseDescWebHolder(
        activity: FragmentActivity?
    ) : JsNavigationBridge(activity) {

        override fun onShowCustomView(view: View) {
            super.onShowCustomView(view)
        }
    }
}
