/*
 * Draws one card-group row for a list adapter. getView inflates the group layout only when no
 * recycled view is passed, runs setup, and stores a holder from createViewHolder as the view tag.
 * It then either prepares a measure-only pass or binds the data and wires click forwarding. Next
 * it hands the row to the abstract setItemView, and finally it notifies the group view listener.
 * Subclasses supply the binding through setView and setItemView, and can also supply click ids and
 * a holder.
 */
package com.peldatia.android.linedeco.ui.newcard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.customview.PreviewMarker;
import com.peldatia.android.linedeco.ui.newcard.factory.CardFactory.ViewHolder;
import com.peldatia.android.linedeco.ui.newcard.helper.EventHelper;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardViewType;

public abstract class CardGroup<T, V> extends NewCard<T, V> {

    /**
     * Card(+Group) layout 을 inflate 하는 역할
     *
     * @param context
     * @param grouped
     * @return
     */
    public View inflateView(Context context, ICardGroupViewType grouped) {
        // The layout is inflated with a null root, so the XML root's layout params are not
        // resolved against any parent.
        return View.inflate(context, grouped.getCardGroupLayoutResId(), null);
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
    public ICardGroupViewType getCardViewType() {
        return (ICardGroupViewType) super.getCardViewType();
    }

    public View findRootView(View view) {
        // Falls back to the given view when it has no child with card_group_root; a null argument
        // returns null.
        View v = view == null ? null : view.findViewById(R.id.card_group_root);
        return v == null ? view : v;
    }

    public View findContentView(View view) {
        View v = view == null ? null : view.findViewById(R.id.cc_content);
        return v == null ? view : v;
    }

    /**
     * 기능 Card(Group) 을 그리는 역할
     *
     * @param view
     * @param parent
     * @param position
     * @param item
     * @param cardViewType
     * @return
     */
    @Override
    public View getView(View view, ViewGroup parent, final int position, T item, ICardViewType cardViewType) {
        // setup runs only on a fresh inflate; a recycled view keeps whatever setup it got the
        // first time.
        if (view == null) {
            view = inflateView(parent.getContext(), (ICardGroupViewType) cardViewType);
            setup(view);
        }

        // createViewHolder defaults to null, so unless a subclass overrides it the tag stays null
        // and this runs on every call.
        if (view.getTag() == null)
            view.setTag(createViewHolder(view));

        ViewHolder holder = (ViewHolder) view.getTag();
        if (isMeasuredOnly()) {
            prepareMeasureView(holder, view, position, item);
        } else {
            setView(holder, view, parent, position, item);
            // Click forwarding is wired only if a group click listener is set at bind time;
            // position and item are captured for that bind.
            if (mOnCardGroupClickListener != null) {
                final T finalItem = item;
                EventHelper.setOnClickListener(view, getOnClickViewIds(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (EventHelper.isClickable(v)) {
                            // getCardViewType() is read when the click happens, not when the row
                            // was bound.
                            mOnCardGroupClickListener.onCardGroupClick(getCardViewType(), finalItem, v, position);
                        }
                    }
                });
            }
        }

        boolean customViewMultable = view instanceof PreviewMarker;

        // This reduces to !(customViewMultable && isMeasuredOnly()). A PreviewMarker view in a
        // measure-only pass skips setItemView. Any other view, measured or not, always gets it.
        if (customViewMultable && !isMeasuredOnly() || !customViewMultable) {
            setItemView(view, position, item);
        }

        // Unlike CardItem, this listener fires in measure-only passes too.
        if (mOnCardGroupViewListener != null)
            mOnCardGroupViewListener.onFinishedSetView(holder, view, parent, position, item);

        return view;
    }

    //해당 함수에서만, T item, position 이 유효함
    public abstract void setItemView(View view, int position, T item);

}
