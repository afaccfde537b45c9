/*
 * Resolves list rows for each tab type. findViewType picks the enum entry that fits a model.
 * createViewHolder turns a view-type number back into a holder: it matches the number against
 * entry ordinals, inflates that entry's layout and calls the holder's View constructor through
 * reflection. Both methods start from the tab's enum values, so a number only has meaning within
 * one tab. Unsupported tabs fall back to a dummy holder in createViewHolder and to null in
 * findViewType, and so do unknown numbers in createViewHolder.
 */
package com.peldatia.android.linedeco.ui.recycler.viewtype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.ui.recycler.holder.BaseHolder;
import com.peldatia.android.linedeco.ui.recycler.holder.SimpleHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ViewTypeFactory {

    /**
     * 뷰 타입에 맞는 뷰홀더를 생성합니다.
     */
    public static BaseHolder createViewHolder(ViewGroup parent, int viewType, DecoType listTabType) {
        ViewType[] viewTypes = getViewTypes(listTabType);
        if (viewTypes == null) {
            return createDummyHolder(parent);
        }
        for (ViewType type : viewTypes) {
            if (type.ordinal() == viewType) { // 여기서 뷰 타입의 인덱스를 체크한다.
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // The view is inflated with the parent's layout params but not attached to the
                // parent.
                View itemView = inflater.inflate(type.getLayoutRes(), parent, false);
                // Can return null when reflection fails, instead of falling back to the dummy
                // holder.
                return instantiateHolder(itemView, type);
            }
        }
        // 해당하는 타입을 찾지 못한 경우 더미 뷰홀더를 리턴한다.
        return createDummyHolder(parent);
    }

    /**
     * 더미 뷰홀더를 생성한다.
     */
    private static SimpleHolder createDummyHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.listitem_recycler_dummy, parent, false);
        return new SimpleHolder(itemView);
    }

    /**
     * 해당하는 아이템에 알맞는 뷰타입을 리턴한다.
     */
    public static ViewType findViewType(DecoType listTabType, Object model, int itemViewType) {
        ViewType findViewType = null;
        ViewType[] viewTypes = getViewTypes(listTabType);
        if (viewTypes == null) return findViewType;

        // Entries are tried in declaration order, and each gets both tests before the next, so an
        // earlier entry wins. Home example: a limited-period child cell with its own different
        // type, and itemViewType set to that collection's number, fails DISCOUNT_COLLECTION but
        // matches DISCOUNT_COLLECTION_ITEM.
        for (ViewType type : viewTypes) {
            //하나의 셀 아이템즉 단일 아이템을 가진 아이템
            if (type.matches(model)) {
                findViewType = type;
                break;
            }
            //컴포지트 아이템즉, 복수개의 아이템을 가진 아이템
            if (type.matches(model, itemViewType)) {
                findViewType = type;
                break;
            }
        }
        return findViewType;
    }

    /**
     * 뷰홀더를 생성한다.
     */
    private static BaseHolder instantiateHolder(View itemView, ViewType viewType) {
        try {
            // The holder class needs a constructor taking exactly one View. getHolderClass()
            // returns a raw Class, hence the unchecked suppression.
            @SuppressWarnings("unchecked")
            Constructor<? extends BaseHolder> constructor
                    = viewType.getHolderClass()
                    .getDeclaredConstructor(new Class[]{View.class});
            // If the constructor throws, for example on a failed view cast, the error arrives as
            // InvocationTargetException.
            return constructor.newInstance(itemView);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Each reflection failure is printed as a stack trace and ends here with null.
        return null;
    }

    private static ViewType[] getViewTypes(DecoType decoType) {
        // A null decoType throws NullPointerException at this switch.
        switch (decoType) {
            case HOME:
                return castViewTypes(HomeViewType.values());
            case ICON:
                return castViewTypes(IconViewType.values());
            case COLLECTION:
                return castViewTypes(CollectionViewType.values());
            case MORE:
                return castViewTypes(MyViewType.values());
            case SETTING:
                return castViewTypes(SettingViewType.values());
            default:
                return null;
        }
    }

    /**
     * values() returns an array of the concrete enum type, and array covariance lets the cast to
     * ViewType[] succeed because each enum here implements ViewType.
     */
    private static ViewType[] castViewTypes(Object viewTypes) {
        if (viewTypes == null) return null;
        return (ViewType[]) viewTypes;
    }
}
