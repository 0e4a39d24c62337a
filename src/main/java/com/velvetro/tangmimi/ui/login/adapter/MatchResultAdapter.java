/*
 * Multi-type list of match results. Type 1 items render a user card: name, an
 * age/height/occupation line, avatar, up to three trait tags and up to two project labels. Type 0
 * items render a closing row whose tv_auth button is a child click target. Every row gets its
 * shadowLayout color set first, so both layouts must contain that view. Trait and label strings
 * are split into lists by AllUtils.stringToList before tags are filled.
 */
package com.velvetro.tangmimi.ui.login.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.ui.login.model.MatchResultBean;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.GlideUtils;
import com.lihang.ShadowLayout;

import java.util.List;

public class MatchResultAdapter extends BaseMultiItemQuickAdapter<MatchResultBean.DataBean.ChargeUserBean, BaseViewHolder> {

    public MatchResultAdapter(@Nullable List<MatchResultBean.DataBean.ChargeUserBean> data) {
        super(data);
        // This library picks the layout from each item's getItemType, so beans must report 1 or 0
        // to match these registrations.
        addItemType(1, R.layout.item_match_result);
        addItemType(0, R.layout.item_match_result_end);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MatchResultBean.DataBean.ChargeUserBean item) {

        // Runs for both row types; a layout without shadowLayout would give a null view here.
        ShadowLayout shadowLayout = helper.getView(R.id.shadowLayout);
        //设置阴影颜色需要写成8位的格式
        shadowLayout.setShadowColor(Color.argb(177, 98, 124, 156));

        if (helper.getItemViewType() == 1) {

            helper.setText(R.id.tv_name, item.getNickName())
                    .setText(R.id.tv_info, item.getAge() + "岁" + "/" + item.getHeight() + "cm" + "/" + item.getOccupation());

            GlideUtils.setImage(item.getHeadImg(), (ImageView) helper.getView(R.id.iv_img));

            // Clips the bottom area's children to its outline, so content follows its background's
            // shape.
            helper.getView(R.id.ly_bottom).setClipToOutline(true);

            List<String> traits = AllUtils.stringToList(item.getQualityName());

            TextView tvTraitsOne = helper.getView(R.id.tv_traits_one);
            TextView tvTraitsTwo = helper.getView(R.id.tv_traits_two);
            TextView tvTraitsThree = helper.getView(R.id.tv_traits_three);

            // With one or two traits the unused tag views are hidden; with three or more only the
            // first three are shown. Every branch sets all visibilities because rows are recycled.
            if (traits != null && traits.size() > 0) {
                if (traits.size() == 1) {
                    helper.getView(R.id.ly_traits).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_traits_one).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_traits_two).setVisibility(View.GONE);
                    helper.getView(R.id.tv_traits_three).setVisibility(View.GONE);
                    tvTraitsOne.setText("# " + traits.get(0));
                } else if (traits.size() == 2) {
                    helper.getView(R.id.ly_traits).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_traits_one).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_traits_two).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_traits_three).setVisibility(View.GONE);
                    tvTraitsOne.setText("# " + traits.get(0));
                    tvTraitsTwo.setText("# " + traits.get(1));
                } else {
                    helper.getView(R.id.ly_traits).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_traits_one).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_traits_two).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_traits_three).setVisibility(View.VISIBLE);
                    tvTraitsOne.setText("# " + traits.get(0));
                    tvTraitsTwo.setText("# " + traits.get(1));
                    tvTraitsThree.setText("# " + traits.get(2));
                }
            } else {
                // With no traits only the container is hidden; the tag views inside keep their
                // last visibility but cannot show.
                helper.getView(R.id.ly_traits).setVisibility(View.GONE);
            }
            TextView tvProjectOne = helper.getView(R.id.tv_project_one);
            TextView tvProjectTwo = helper.getView(R.id.tv_project_two);
            List<String> projects = AllUtils.stringToList(item.getLabel());
            // A single label hides the second view; two or more show only the first two.
            if (projects != null && projects.size() > 0) {
                if (projects.size() == 1) {
                    tvProjectOne.setVisibility(View.VISIBLE);
                    tvProjectTwo.setVisibility(View.GONE);
                    tvProjectOne.setText(projects.get(0));
                } else {
                    tvProjectOne.setVisibility(View.VISIBLE);
                    tvProjectTwo.setVisibility(View.VISIBLE);
                    tvProjectOne.setText(projects.get(0));
                    tvProjectTwo.setText(projects.get(1));
                }
            } else {
                // Both label views are hidden directly, since they have no shared container here.
                tvProjectOne.setVisibility(View.GONE);
                tvProjectTwo.setVisibility(View.GONE);
            }
        } else {
            // The closing row binds no data; it only registers its button for child clicks.
            helper.addOnClickListener(R.id.tv_auth);
        }
    }
}
