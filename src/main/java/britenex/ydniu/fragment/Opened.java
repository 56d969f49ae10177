/*
 * Shows the draw results inside a tab by inflating act_open and letting an OpenAct instance fill
 * it.
 */
package britenex.ydniu.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.ydniu.R;
import britenex.ydniu.more.OpenAct;

import butterknife.ButterKnife;

/**
 * 开奖 tab: shows OpenAct's draw list, run by OpenAct's own code (the OpenAct object only holds that code; it is
 * never started as an activity).
 */
public class Opened extends Fragment {
    private OpenAct openAct = new OpenAct();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_open, container, false);
        // Binding must come before init, so OpenAct's injected fields already point into this
        // fragment's view when init runs.
        ButterKnife.bind(openAct, view);
        // Hides the layout's back control while the list sits in this tab.
        view.findViewById(R.id.llBack).setVisibility(View.GONE);
        openAct.init(getActivity());
        return view;
    }
}
