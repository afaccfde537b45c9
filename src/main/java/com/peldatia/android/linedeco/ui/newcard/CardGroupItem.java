package com.peldatia.android.linedeco.ui.newcard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.linedeco.ui.newcard.factory.CardFactory.ViewHolder;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardViewType;

/**
 * Row 내부에 I Items 가 들어 갈 경우,
 *
 * @param <T>
 * @param <I>
 */
abstract public class CardGroupItem<T, I> extends CardItem<I> {

    /**
     * CardViewType 이 아닌 CardGroupViewType 내부에서 Item 이 존재할 경우 사용
     *
     * @param parent     전체 row 가 들어갈 view
     * @param position   i번째 row
     * @param item       i번째 데이터
     * @param cardGrouped 기존 Section 번호 (그 아래가 Column)
     * @param cardItemViewType   해당 row의 n 번째 Column의 cell 의 viewType
     * @return
     */
    public View getView(View view, ViewGroup parent, int position, T item, ICardGroupViewType cardGrouped, int itemPosition, I data, ICardViewType cardItemViewType) {
        // Same flow as CardItem.getView, but no click or view-finished listener is attached here.
        if (view == null) {
            view = inflateView(parent.getContext(), cardGrouped, (ICardItemViewType) cardItemViewType);
            setup(view);
        }
        if (view.getTag() == null)
            view.setTag(createViewHolder(view));
        ViewHolder holder = (ViewHolder) view.getTag();
        if (isMeasuredOnly()) {
            // Measuring uses the cell's itemPosition and data, not the row position and item.
            prepareMeasureView(holder, view, itemPosition, data);
        } else {
            setView(holder, view, parent, position, item, itemPosition, data);
        }
        return view;
    }

    abstract public View inflateView(Context context, ICardGroupViewType cardGrouped, ICardItemViewType cardItemViewType);

    abstract public void setView(ViewHolder holder, View view, ViewGroup parent, int position, T item, int itemPosition, I data);

    //Empty처리(페이지 로딩전, 로딩후)
    @Override
    public View getView(View view, ViewGroup parent, int Position, I data, ICardViewType cardItemViewType) {
        // Single-item entry point. It passes row position -1 and a null row item and group type,
        // so both abstract methods must accept those.
        return getView(view, parent, -1, null, null, Position, data, cardItemViewType);
    }

    //Empty 처리
    @Override
    public void setView(ViewHolder holder, View view, ViewGroup parent, int position, I data) {
        // Row position is -1 and the row item is null here. Only the cell position and data are
        // real.
        setView(holder, view, parent, -1, null, position, data);
    }

    @Override
    public View inflateView(Context context, ICardItemViewType grouped) {
        // cardGrouped is always null on this path.
        return inflateView(context, null, grouped);
    }
}
