/*
 * Presents like, comment and gift notices as three tabs in a ViewPager2, with each page an
 * InteractionListFragment for stored types 3, 4 and 6 in that order. On creation it queries each
 * type once, badges the tabs that have notices and selects a tab that has some, and two flags
 * decide which query result may still move the pager. After that, each NoticeNumEvent on the RxBus
 * triggers a fresh query for the event's type and refreshes only that tab's badge through
 * setTabBadge. The title-bar button clears all notices of the type behind the page currently
 * shown.
 */
package com.galnelio.createmusic.im.ctmim.activity;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.im.ctmim.event.NoticeNumEvent;
import com.galnelio.createmusic.im.ctmim.fragment.InteractionListFragment;
import com.galnelio.createmusic.im.ctmim.model.NoticeModel;
import com.galnelio.createmusic.personal.database.NoticeDaoHelper;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.CTMAlert;
import com.galnelio.createmusic.weight.TitleBarView;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.subscribers.LambdaSubscriber;
import io.reactivex.observers.DisposableObserver;

public class InteractionActivity extends BaseNewActivity {

    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    /**
     * The tab count comes from this array: getItemCount returns its length, and the mediator
     * labels tab i with entry i (likes, comments, gifts).
     */
    public static final String[] TAB_TITLES = new String[]{"点赞", "评论", "礼物"};
    // Set once an earlier tab with unread notices has been selected, so later tabs don't take over
    public boolean likeTabJumped;
    /**
     * Set when the comment query selected tab 1, and checked by the gift query before it selects
     * tab 2.
     */
    public boolean commentTabJumped;

    @Override
    public final Class getViewModelClass() {
        return null;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_interaction;
    }

    @Override
    public final void initView() {
        TitleBarView titleBarView = findViewById(R.id.title_bar);
        titleBarView.setRightImage(R.drawable.ic_del_notice, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The prompt text depends on the page on screen. With three pages only indexes 0
                // to 2 occur, and any other index would leave the message empty.
                String messgae = "";
                if (viewPager.getCurrentItem() == 0) {
                    messgae = "确认要删除所有点赞消息吗";
                } else if (viewPager.getCurrentItem() == 1) {
                    messgae = "确认要删除所有评论消息吗";
                } else if (viewPager.getCurrentItem() == 2) {
                    messgae = "确认要删除所有礼物消息吗";
                } else if (viewPager.getCurrentItem() == 3) {
                    messgae = "确认要删除所有分享消息吗";
                }
                CTMAlert alert = new CTMAlert(InteractionActivity.this);
                alert.title = "清空消息";
                alert.message = messgae;
                alert.confirmText = "删除";
                alert.onClickConfirmListener = new CTMAlert.OnClickConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The page is read again when the user confirms. It is mapped to the same
                        // types the adapter gives its fragments: 0 to 3, 1 to 4, 2 to 6.
                        if (viewPager.getCurrentItem() == 0) {
                            NoticeDaoHelper.getInstance().deleteByType(3);
                        } else if (viewPager.getCurrentItem() == 1) {
                            NoticeDaoHelper.getInstance().deleteByType(4);
                        } else if (viewPager.getCurrentItem() == 2) {
                            NoticeDaoHelper.getInstance().deleteByType(6);
                        }
                    }
                };
                alert.show();
            }
        });

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // A limit of 3 with only three pages keeps every fragment alive beside the current one, so
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(3);
        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // The position decides the notice type handed to the fragment. The final branch is
                // not reached while TAB_TITLES has three entries.
                if (position == 0) {
                    return InteractionListFragment.newInstance(3);
                } else if (position == 1) {
                    return InteractionListFragment.newInstance(4);
                } else if (position == 2) {
                    return InteractionListFragment.newInstance(6);
                } else {
                    return InteractionListFragment.newInstance(6);
                }
            }

            @Override
            public int getItemCount() {
                return TAB_TITLES.length;
            }
        };
        viewPager.setAdapter(adapter);
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(TAB_TITLES[position]);
            }
        });
        // attach must follow setAdapter, because TabLayoutMediator throws when the ViewPager2 has
        // no adapter yet. Once attached, it keeps tabs and pages in step.
        mediator.attach();

        // Initial badge pass: each type is queried once, and a non-empty result both shows the
        // tab's badge and may select the tab. For example, if likes and comments both have notices
        // and the like result arrives first, tab 0 stays selected, because likeTabJumped stops the
        // comment result from moving the pager.
        NoticeDaoHelper.getInstance().getNoticesByType(3).subscribe(new DisposableObserver<List<NoticeModel>>() {
            @Override
            public void onNext(List<NoticeModel> noticeModels) {
                if (ObjectUtils.isEmpty(noticeModels)) {
                    setTabBadge(InteractionActivity.this, 0, false);
                } else {
                    setTabBadge(InteractionActivity.this, 0, true);
                    likeTabJumped = true;
                    viewPager.setCurrentItem(0);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });

        NoticeDaoHelper.getInstance().getNoticesByType(4).subscribe(new DisposableObserver<List<NoticeModel>>() {
            @Override
            public void onNext(List<NoticeModel> noticeModels) {
                if (ObjectUtils.isEmpty(noticeModels)) {
                    setTabBadge(InteractionActivity.this, 1, false);
                } else {
                    setTabBadge(InteractionActivity.this, 1, true);
                    // Moves to the comment tab only if the like result has not already selected
                    // tab 0.
                    if (!likeTabJumped) {
                        commentTabJumped = true;
                        viewPager.setCurrentItem(1);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });

        NoticeDaoHelper.getInstance().getNoticesByType(6).subscribe(new DisposableObserver<List<NoticeModel>>() {
            @Override
            public void onNext(List<NoticeModel> noticeModels) {
                if (ObjectUtils.isEmpty(noticeModels)) {
                    setTabBadge(InteractionActivity.this, 2, false);
                } else {
                    setTabBadge(InteractionActivity.this, 2, true);
                    // Example: if likes are empty and comments are present, tab 1 is selected and
                    // commentTabJumped is set, so a non-empty gift result leaves the pager on tab
                    // 1.
                    if (!commentTabJumped) {
                        viewPager.setCurrentItem(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public final void onPostCreate() {
        // Delivered on the main thread because the handlers change badge drawables. Unlike the
        // initial queries, these refreshes never change the selected page.
        Disposable disposable = RxBus.getInstance().observeEvents(NoticeNumEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NoticeNumEvent>() {
                    @Override
                    public void accept(NoticeNumEvent event) {
                        // Only the type carried by the event is queried again. Events whose type
                        // is not 3, 4 or 6 change nothing.
                        if (event.type == 3) {
                            NoticeDaoHelper.getInstance().getNoticesByType(3).subscribe(new DisposableObserver<List<NoticeModel>>() {
                                @Override
                                public void onNext(List<NoticeModel> noticeModels) {
                                    if (ObjectUtils.isEmpty(noticeModels)) {
                                        setTabBadge(InteractionActivity.this, 0, false);
                                    } else {
                                        setTabBadge(InteractionActivity.this, 0, true);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                        } else if (event.type == 4) {
                            NoticeDaoHelper.getInstance().getNoticesByType(4).subscribe(new DisposableObserver<List<NoticeModel>>() {
                                @Override
                                public void onNext(List<NoticeModel> noticeModels) {
                                    if (ObjectUtils.isEmpty(noticeModels)) {
                                        setTabBadge(InteractionActivity.this, 1, false);
                                    } else {
                                        setTabBadge(InteractionActivity.this, 1, true);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                        } else if (event.type == 6) {
                            NoticeDaoHelper.getInstance().getNoticesByType(6).subscribe(new DisposableObserver<List<NoticeModel>>() {
                                @Override
                                public void onNext(List<NoticeModel> noticeModels) {
                                    if (ObjectUtils.isEmpty(noticeModels)) {
                                        setTabBadge(InteractionActivity.this, 2, false);
                                    } else {
                                        setTabBadge(InteractionActivity.this, 2, true);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                        }
                    }
                });
        // Kept in the inherited disposables container rather than dropped.
        disposables.add(disposable);
    }

    /**
     * Shared by the initial queries and the event handler. getTabAt yields null for a position
     * that has no tab, and in that case nothing is done.
     */
    public static void setTabBadge(InteractionActivity activity, int position, boolean visible) {
        TabLayout.Tab tab = activity.tabLayout.getTabAt(position);
        if (tab != null) {
            // After the first call, getOrCreateBadge returns the same badge, so each later call
            // only resets colour, visibility and offsets on that drawable.
            BadgeDrawable badgeDrawable = tab.getOrCreateBadge();
            badgeDrawable.setBackgroundColor(Color.parseColor("#FF3844"));
            badgeDrawable.setVisible(visible);
            // The int cast truncates the dpToPx result before negation, so the horizontal offset
            // is minus the whole-pixel part.
            badgeDrawable.setHorizontalOffset(-(int) UiUtil.dpToPx(5));
            badgeDrawable.setVerticalOffset((int) UiUtil.dpToPx(3));
        }
    }
}
