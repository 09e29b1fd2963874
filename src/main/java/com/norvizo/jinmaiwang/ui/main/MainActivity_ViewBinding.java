package com.norvizo.jinmaiwang.ui.main;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.jinmaiwang.R;

public class MainActivity_ViewBinding implements Unbinder {
	private MainActivity target;

	public MainActivity_ViewBinding(MainActivity target) {
		// Binds against the decor view, so the layout must already be set when this runs.
		this(target, target.getWindow().getDecorView());
	}

	public MainActivity_ViewBinding(MainActivity target, View source) {
		this.target = target;

		// Each lookup fails immediately if the view id is missing or has the wrong type, rather
		// than leaving the field null.
		target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'mRadioGroup'", RadioGroup.class);
		target.mRbHome = Utils.findRequiredViewAsType(source, R.id.rb_main_home, "field 'mRbHome'", RadioButton.class);
		target.mRbVideo = Utils.findRequiredViewAsType(source, R.id.rb_main_video, "field 'mRbVideo'", RadioButton.class);
		target.mRbTeamMember = Utils.findRequiredViewAsType(source, R.id.rb_main_team_member, "field 'mRbTeamMember'", RadioButton.class);
		target.mRbTeamAgency = Utils.findRequiredViewAsType(source, R.id.rb_main_team_agency, "field 'mRbTeamAgency'", RadioButton.class);
		target.mRbMine = Utils.findRequiredViewAsType(source, R.id.rb_main_mine, "field 'mRbMine'", RadioButton.class);
	}

	@Override
	public void unbind() {
		MainActivity target = this.target;
		// Unbinding twice throws, so unbind must run only once per binding.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRadioGroup = null;
		target.mRbHome = null;
		target.mRbVideo = null;
		target.mRbTeamMember = null;
		target.mRbTeamAgency = null;
		target.mRbMine = null;
	}
}
