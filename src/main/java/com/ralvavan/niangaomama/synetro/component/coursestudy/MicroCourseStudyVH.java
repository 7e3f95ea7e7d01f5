/*
 * Holds the binding for the course-study row and sets its inner list to scroll horizontally.
 * setCourseAdapter is called on each bind to install the course cards and a fresh snap helper.
 */
package com.ralvavan.niangaomama.synetro.component.coursestudy;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.synetro.MicroSnapHelper;
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutCoursestudyBinding;

public class MicroCourseStudyVH extends RecyclerView.ViewHolder {

    public LibraryMicroLayoutCoursestudyBinding binding;
    private MicroSnapHelper snapHelper;

    public MicroCourseStudyVH(LibraryMicroLayoutCoursestudyBinding binding) {
        super(binding.getRoot());
        this.binding = binding;

        LinearLayoutManager manager = new LinearLayoutManager(binding.rvRecyclerview.getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvRecyclerview.setLayoutManager(manager);
    }

    public void setCourseAdapter(RecyclerView.Adapter adapter) {
        binding.rvRecyclerview.setAdapter(adapter);
        if (snapHelper != null) {
            // Detaches the previous snap helper so two helpers never drive the same list.
            snapHelper.attachToRecyclerView(null);
        }
        // Clears any fling listener left on the list before the new helper attaches.
        binding.rvRecyclerview.setOnFlingListener(null);
        binding.rvRecyclerview.setNestedScrollingEnabled(false);
        snapHelper = new MicroSnapHelper();
        snapHelper.attachToRecyclerView(binding.rvRecyclerview);
    }

}
