/*
 * Draws one standalone item card. It follows the same flow as CardGroup.getView: inflate and setup
 * only for a new view, set the holder tag, then either prepare for measuring or bind the data.
 * Click forwarding and the item view listener both run only in a normal, non-measure pass. There
 * is no setItemView step. getCardItemAdapter is sealed to throw, because an item has no child
 * adapter.
 */
package com.peldatia.android.linedeco.ui.newcard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.linedeco.ui.newcard.adapter.CardItemAdapter;
import com.peldatia.android.linedeco.ui.newcard.factory.CardFactory.ViewHolder;
import com.peldatia.android.linedeco.ui.newcard.helper.EventHelper;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardViewType;

abstract public class CardItem<T> extends NewCard<T, T> {

    /**
     * Card(+Group) layout 을 inflate 하는 역할
     *
     * @param context
     * @param grouped
     * @return
     */
    public View inflateView(Context context, ICardItemViewType grouped) {
        // The layout is inflated with a null root, so the XML root's layout params are not
        // resolved against a parent.
        return View.inflate(context, grouped.getCardItemLayoutResId(), null);
    }

    /**
     * ListViewItem 을 inflate 한 후 findViewById 로 객체를 얻기 전 수행하는 작업들
     *
     * @param convertView
     */
    @Override
    public void setup(View convertView) {

    }

    @Override
    public int[] getOnClickViewIds() {
        return null; //default
    }

    @Override
    @SuppressWarnings("uncheck")
    public ICardItemViewType getCardViewType() {
        return (ICardItemViewType) super.getCardViewType();
    }

    /**
     * 기능 Card(Group) 을 그리는 역할
     *
     * @param convertView
     * @param parent
     * @param position
     * @param data
     * @param itemViewType
     * @return
     */
    @Override
    public View getView(View convertView, ViewGroup parent, int position, T data, ICardViewType itemViewType) {
        View view = convertView;
        if (convertView == null) {
            // The cast requires an ICardItemViewType; any other type fails here with a
            // ClassCastException.
            view = inflateView(parent.getContext(), (ICardItemViewType) itemViewType);
            //findViewById 전에 수행하는 작업들
            setup(view);
        }
        // The tag is set only while it is null; with the default null holder, createViewHolder
        // runs again on every call.
        if (view.getTag() == null) {
            view.setTag(createViewHolder(view));
        }

        ViewHolder holder = (ViewHolder) view.getTag();
        if (isMeasuredOnly()) {
            prepareMeasureView(holder, view, position, data);
        } else {
            setView(holder, view, parent, position, data);
            // The click listener is attached only if an item click listener exists at bind time;
            // data and position are captured.
            if (mOnCardItemClickListener != null) {
                final T finalData = data;
                EventHelper.setOnClickListener(view, getOnClickViewIds(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (EventHelper.isClickable(v)) {
                            // A standalone item has no children, so position fills both position
                            // arguments and the child index is 0.
                            mOnCardItemClickListener.onCardItemClick(getCardViewType(), finalData, v, position, position, 0); //child 는 없음 :)
                        }
                    }
                });
            }
            // Skipped in measure-only passes, unlike the group view listener in CardGroup.
            if (mOnCardItemViewListener != null)
                mOnCardItemViewListener.onFinishedSetView(holder, view, parent, position, data);
        }
        return view;
    }

    @Override
    final public CardItemAdapter<T> getCardItemAdapter() {
        // Final, so no subclass can return an adapter; every call throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("getCardItemAdapter is not supported in CardItem");
    }
}
