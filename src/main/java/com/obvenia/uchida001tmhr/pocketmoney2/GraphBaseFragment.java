package com.obvenia.uchida001tmhr.pocketmoney2;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obvenia.uchida001tmhr.pocketmoney2.databinding.FragmentGraphBaseBinding;

/**
 * A simple {@link Fragment} subclass.
 * Holds the ViewPager2 whose three pages are the bar graph, the spending pie chart and the income
 * pie chart (MyFragmentStateAdapter).
 */
public class GraphBaseFragment extends Fragment {

    public GraphBaseFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        requireActivity().setTitle(R.string.menu_graph);
        FragmentGraphBaseBinding binding = FragmentGraphBaseBinding.inflate(inflater, container, false);
        //グラフのページを設定
        binding.pager.setAdapter(new MyFragmentStateAdapter(requireActivity()));
        return binding.getRoot();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
