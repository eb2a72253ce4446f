/*
 * Shows password entries and native ad views together in one RecyclerView. A single List<Object>
 * holds both kinds. getItemViewType picks a view type from each element's class, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then either fills the text
 * fields and a round initial badge, or moves the ad view into the row's card. The constructor
 * keeps the caller's list itself rather than a copy, and every add or delete method changes that
 * list and then sends the matching notify call.
 */
package com.zenvivik.passwordmanager.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.zenvivik.passwordmanager.R;
import com.zenvivik.passwordmanager.bean.PasswordEntry;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.List;

public class PassWordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //构造函数传递进来的数据集
    private List<Object> mListPwdInfo;
    /**
     * Built from the constructor's context and used to inflate both row layouts.
     */
    private LayoutInflater mInflater;

    // 用于生成圆形边框的TextDrawable
    private ColorGenerator mGenerator = ColorGenerator.MATERIAL;
    /**
     * Returned by getItemViewType and switched on in onCreateViewHolder, so the two values must
     * stay distinct.
     */
    private static final int ITEM_TYPE_VIEW_PASSWORD = 0;
    private static final int ITEM_TYPE_VIEW_NATIVE_ADS = 1;

    public PassWordAdapter(@NonNull List<Object> listPwdInfo, @NonNull Context context) {
        this.mListPwdInfo = listPwdInfo;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Row holder for a password entry. ButterKnife.bind fills its four fields through
     * PassWordAdapter$PassWordViewHolder_ViewBinding.
     */
    class PassWordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_title)
        AppCompatTextView title;
        @BindView(R.id.item_tv_username)
        AppCompatTextView userName;
        @BindView(R.id.item_tv_create_date)
        AppCompatTextView date;
        @BindView(R.id.iv_title_image)
        AppCompatImageView titleImage;

        PassWordViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * AdMob ads bindView
     */
    class NativeAdsViewHolder extends RecyclerView.ViewHolder {

        /**
         * Keeps only the card container. The ad view itself is attached to itemView in
         * onBindViewHolder, so nothing is looked up here.
         */
        public NativeAdsViewHolder(View itemView) {
            super(itemView);
        }
    }

    //创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // getItemViewType returns only the two constants, so the default branch is reached only by
        // some other type value, and that value falls back to the ad layout.
        switch (viewType) {
            case ITEM_TYPE_VIEW_PASSWORD:
                View view = mInflater.inflate(R.layout.pwd_item, parent, false);
                holder = new PassWordViewHolder(view);
                break;
            case ITEM_TYPE_VIEW_NATIVE_ADS:
                View adsView = mInflater.inflate(R.layout.item_native_express_ad, parent, false);
                holder = new NativeAdsViewHolder(adsView);
                break;
            default:
                View viewDefault = mInflater.inflate(R.layout.item_native_express_ad, parent, false);
                holder = new NativeAdsViewHolder(viewDefault);
                break;
        }
        return holder;
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch checks the element's class as well as the holder's class. On a mismatch the
        // recycled row is left with its old contents.
        if (holder instanceof PassWordViewHolder){
            if (mListPwdInfo.get(position) instanceof PasswordEntry) {
                PassWordViewHolder pwdHolder = (PassWordViewHolder) holder;
                PasswordEntry info = (PasswordEntry) mListPwdInfo.get(position);
                pwdHolder.userName.setText(info.getUserName());
                pwdHolder.title.setText(info.getTitle());
                pwdHolder.date.setText(info.getDate());

                String prefixTitle;
                // The badge shows the title's first character, or the whole title when it has zero
                // or one character. For example, a title starting with "g" gives the badge "G",
                // and an empty title gives an empty badge.
                if (info.getTitle().length() > 1) {
                    prefixTitle = info.getTitle().substring(0, 1);
                } else {
                    prefixTitle = info.getTitle();
                }
                prefixTitle = prefixTitle.toUpperCase();
                // A random colour is picked on every bind, so the same entry can change colour
                // when it is rebound after scrolling or a refresh.
                TextDrawable titleImage = TextDrawable.builder().buildRound(prefixTitle, mGenerator.getRandomColor());
                pwdHolder.titleImage.setImageDrawable(titleImage);
            }
        }else if (holder instanceof NativeAdsViewHolder){
            if (mListPwdInfo.get(position) instanceof NativeExpressAdView){
                NativeAdsViewHolder nativeAdsHolder = (NativeAdsViewHolder) holder;
                final NativeExpressAdView adView = (NativeExpressAdView) mListPwdInfo.get(position);
                final ViewGroup adCardView = (ViewGroup) nativeAdsHolder.itemView;
                // A recycled card may still hold an earlier ad, and a view can have only one
                // parent. Both are detached first; otherwise addView would throw
                // IllegalStateException.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                // Hides the card when the ad fails to load and shows it once it loads. The
                // listener is replaced on every bind, so it always points at the card that
                // currently holds this ad.
                adView.setAdListener(new AdListener(){
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        adCardView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adCardView.setVisibility(View.VISIBLE);
                    }
                });
                adCardView.addView(adView);
            }
        }
    }

    /**
     * 添加GoogleAdMob广告
     * @param position where to show the ad view
     * @param adsView NativeExpressAdView
     */
    public void addNativeAds(int position, NativeExpressAdView adsView){
        // position must lie within 0..size or List.add throws. The ad goes in before the element
        // at that index and shifts the later rows down by one.
        mListPwdInfo.add(position,adsView);
        this.notifyItemInserted(position);
    }

    // 添加一个元素
    public void addNewPasswordInfo(@NonNull PasswordEntry info) {
        // Appends the entry, so after the add its index is size - 1, which is the position sent in
        // the notify call.
        mListPwdInfo.add(info);
        this.notifyItemInserted(mListPwdInfo.size() - 1);
    }

    // 添加一组元素
    public void addPasswordInfoList(@NonNull List<PasswordEntry> lst) {
        // Replaces the whole list, including any ad views inserted earlier, with the given
        // entries.
        mListPwdInfo.clear();
        mListPwdInfo.addAll(lst);
        this.notifyDataSetChanged();
    }

    // 删除某一元素
    public void deletePasswordInfo(int position) {
        // Out-of-range positions are ignored instead of throwing.
        if (position < mListPwdInfo.size() && position >= 0) {
            mListPwdInfo.remove(position);
            this.notifyItemRemoved(position);
        }
    }

    public void deleteAllPasswordInfo() {
        mListPwdInfo.clear();
        this.notifyDataSetChanged();
    }

    /**
     *  广告条目为广告，其余为密码条目
     */
    @Override
    public int getItemViewType(int position) {
        // The type is decided per element by its class, which lets ads sit at any index.
        return mListPwdInfo.get(position) instanceof NativeExpressAdView ? ITEM_TYPE_VIEW_NATIVE_ADS : ITEM_TYPE_VIEW_PASSWORD;
    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mListPwdInfo == null ? 0 : mListPwdInfo.size();
    }

}
