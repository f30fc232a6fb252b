/*
 * This is the booking screen. The user chooses a day and a time on two looping wheels, a party
 * size from 1 to 20, and a room from a five-column grid. Any change to day, time or size reloads
 * the rooms for that slot from ReservationApi and puts a "公共区域" entry with id "0" at the top.
 * mPosition and boxId remember the tapped room. Confirm refuses to continue until a room is
 * chosen, then hands the wheel selections, size and boxId to ReservationMealFragment. Other
 * buttons open the menu list, open the reservation list, or ask before dialing a number.
 */
package com.evtara.house.mvp.reservation.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtara.house.R;
import com.evtara.house.app.api.service.ReservationApi;
import com.evtara.house.app.utils.DataUtils;
import com.evtara.house.app.utils.RxSubscriber;
import com.evtara.house.app.utils.RxUtils;
import com.evtara.house.entity.base.BoxesBean;
import com.evtara.house.entity.base.TimeDay;
import com.evtara.house.entity.base.WeekDay;
import com.evtara.house.mvp.dialog.PhoneDialog;
import com.evtara.house.mvp.menu.list.MenuListFragment;
import com.evtara.house.mvp.reservation.ReservationListFragment;
import com.evtara.house.mvp.reservation.meal.ReservationMealFragment;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

import me.mvp.frame.base.BaseFragment;
import me.mvp.frame.frame.IPresenter;
import me.mvp.frame.widget.MyToolbar;

/**
 * @ Describe：预定
 */
public class ReservationHomeFragment extends BaseFragment implements  PhoneDialog.DialogOnClickListener {

    @BindView(R.id.mMeal_RecyclerView)
    RecyclerView mMeal_RecyclerView;

    @BindView(R.id.wheel_view_my)
    WheelView                    mWheelViewMy;
    @BindView(R.id.wheel_view_time)
    WheelView                    mWheelViewTime;

    @BindView(R.id.mToolbar)
    MyToolbar                    mToolbar;

    @BindView(R.id.tv_res_person_number)
    TextView                     tvNumber;
    @BindView(R.id.tv_res_phone)
    TextView                     tv_res_phone;

    private MealAdapter          mealAdapter;
    private PhoneDialog          phoneDialog;
    private List<WeekDay>        weekDayList = new ArrayList<>();
    private List<TimeDay>        timeDayList  = new ArrayList<>();

    /**
     * Party size. create sets it to 1, and the add and minus buttons keep it between 1 and 20.
     */
    private int peopleCount  = 0;
    /**
     * -1 means no room is chosen. The adapter listener sets it, each reload resets it, and
     * tv_res_ok checks it.
     */
    private int mPosition     = -1;
    /**
     * Read from the "type" argument and only passed on to ReservationListFragment.
     */
    private int mCid;
    private String name;

    /**
     * Holds the id of the last tapped room. It is meaningful only while mPosition is not -1.
     */
    private String boxId;

    /**
     * Counts the room reloads; only the answer to the latest one fills the grid.
     */
    private int mBoxesRequest;

    /**
     * The keys "type" and "name" must match the ones create reads back.
     */
    public static ReservationHomeFragment newInstance(int cid , String name ) {
        ReservationHomeFragment fragment = new ReservationHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",cid);
        bundle.putString("name",name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reservation_home;
    }

    @Override
    public void create(Bundle bundle) {
        mToolbar.setTitle("餐 位 预 定");
        Bundle arguments = getArguments();
        if (arguments!=null){
            mCid = arguments.getInt("type");
             name = arguments.getString("name");
        }
        weekDayList = DataUtils.getWeekDay(); //周历
        timeDayList = DataUtils.getReserveTime(); //预定时间

        //周历
        mWheelViewMy.setWheelAdapter(new WheelDataAdapter(getContext())); // 文本数据源
        mWheelViewMy.setSkin(WheelView.Skin.None);
        mWheelViewMy.setWheelData(weekDayList);
        mWheelViewMy.setWheelSize(5);
        // With five visible rows, index 2 puts the wheel's third entry in the middle slot.
        mWheelViewMy.setSelection(2);
        mWheelViewMy.setLoop(true);
        WheelView.WheelViewStyle dayStyle = new WheelView.WheelViewStyle();
        dayStyle.textColor =    getContext().getResources().getColor(R.color.color_00000050);;
        dayStyle.selectedTextColor = getContext().getResources().getColor(R.color.color_000000);;
        mWheelViewMy.setStyle(dayStyle);

        //时间
        mWheelViewTime.setWheelAdapter(new WheelTimeAdapter(getContext())); // 文本数据源
        mWheelViewTime.setSkin(WheelView.Skin.None);
        mWheelViewTime.setWheelData(timeDayList);
        mWheelViewTime.setWheelSize(5);
        mWheelViewTime.setSelection(2);
        mWheelViewTime.setLoop(true);
        WheelView.WheelViewStyle timeStyle = new WheelView.WheelViewStyle();
        timeStyle.textColor =    getContext().getResources().getColor(R.color.color_00000050);;
        timeStyle.selectedTextColor = getContext().getResources().getColor(R.color.color_000000);;
        mWheelViewTime.setStyle(timeStyle);

        // The size is reset to 1 on every create, whatever was chosen before.
        peopleCount = 1;
        tvNumber.setText(peopleCount + "    位");
        tv_res_phone.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG ); //下划线
        tv_res_phone.getPaint().setUnderlineText(true);
        tv_res_phone.getPaint().setAntiAlias(true);//抗锯齿

        // The lambdas read peopleCount at call time, so a reload after a wheel change uses the
        // size currently shown. These listeners are registered before mealAdapter exists, which is
        // why getBoxesList checks it for null.
        mWheelViewMy.setOnWheelItemSelectedListener((position, o) ->  getBoxesList(peopleCount));
        mWheelViewTime.setOnWheelItemSelectedListener((position, o) ->  getBoxesList(peopleCount) );

        //餐位
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),5);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mMeal_RecyclerView.setLayoutManager(layoutManager);
        mealAdapter = new MealAdapter(getContext());
        mMeal_RecyclerView.setAdapter(mealAdapter);
        // Stores the tapped position and room id first, then highlights the cell, so confirm can
        // read both fields.
        mealAdapter.setOnItemClickLitener((boxesBean, position) -> {
            mPosition = position;
            boxId = boxesBean.getBoxId();
            mealAdapter.setSelection(position);
        });

    }

    @OnClick({R.id.tv_res_ok, R.id.tv_res_phone, R.id.iv_res_add, R.id.iv_res_minus, R.id.tv_order, R.id.tv_reservation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_res_add:
                // Example: at 20, add gives 21, which is clamped back to 20. The list is still
                // reloaded for 20 people.
                peopleCount = peopleCount + 1;
                if (peopleCount >= 20) {
                    peopleCount =20;
                }
                tvNumber.setText(peopleCount + "    位");
                getBoxesList(peopleCount);
                break;
            case R.id.iv_res_minus:
                peopleCount = peopleCount - 1;
                if (peopleCount <= 1) {
                    peopleCount = 1;
                }
                tvNumber.setText(peopleCount + "    位");
                getBoxesList(peopleCount);
                break;
            case R.id.tv_order:
                start(MenuListFragment.newInstance());
                break;
            case R.id.tv_reservation:
                start(ReservationListFragment.newInstance(mCid,name));
                break;
            case R.id.tv_res_ok:
                // Every reload sets mPosition back to -1, so after changing day, time or size a
                // room has to be tapped again.
                if (mPosition == -1) {
                    showMessage("请选择餐位");
                    return;
                }
                // The casts depend on the wheels holding the WeekDay and TimeDay lists set in
                // create.
                start(ReservationMealFragment.newInstance((WeekDay)mWheelViewMy.getSelectionItem(),(TimeDay) mWheelViewTime.getSelectionItem(),peopleCount,boxId));
                break;
            case R.id.tv_res_phone:
                callPhone("010-00000000");
                break;
            default:
                break;
        }
    }


    /**
     *根据时间和人数获取包间列表
     */
    public void getBoxesList( int peopleCount) {
        // Returns quietly when views are unbound, the fragment is detached, or the adapter isn't
        // built yet. This covers wheel callbacks that arrive early or late.
        if (mWheelViewMy == null || mWheelViewTime == null || getContext() == null ||mealAdapter == null) {
            return;
        }
        // Clears the highlight and the chosen room immediately, so confirm asks for a room again
        // even while the reload is pending or after it fails.
        mealAdapter.setSelection(-1);
        mPosition = -1;
        WeekDay weekDay = (WeekDay) mWheelViewMy.getSelectionItem();
        TimeDay timeDay = (TimeDay) mWheelViewTime.getSelectionItem();
        // The slot is sent as the day's definiteDay, a single space, then the time's timeDetails.
        String  startTime = weekDay.definiteDay + " " +timeDay.timeDetails;
        int request = ++mBoxesRequest;
        mAppComponent.getRepositoryManager().createRetrofitService(ReservationApi.class)
                .getBoxesList(startTime, peopleCount)
                .compose(RxUtils.handleResult())
                .subscribe(new RxSubscriber<List<BoxesBean>>(this) {
                    @Override
                    public void onNext( List<BoxesBean> boxesBeans) {
                        // An earlier reload answering late would show rooms of another slot.
                        if (request != mBoxesRequest) return;
                        mPosition =-1;
                        // The returned list is changed in place. Putting this entry at index 0
                        // means the grid always shows at least one reservable cell, even when the
                        // server returns no rooms.
                        BoxesBean boxesBean = new BoxesBean();
                        boxesBean.setBoxId("0");
                        boxesBean.setBoxName("公共区域");
                        boxesBean.setMinimumPeople(1);
                        boxesBean.setReservable(true);
                        boxesBeans.add(0,boxesBean);
                        mealAdapter.setmBoxesBeans(boxesBeans);
                    }
                });
    }

    @Override
    public void initData() {

    }

    @Override
    public IPresenter obtainPresenter() {
        // No presenter is used; getBoxesList calls the API service directly through mAppComponent.
        return null;
    }


    @Override
    public void onPhone(String phone) {
        callPhone(phone);
    }

    /**
     * Asks for confirmation first. Confirming sends ACTION_DIAL with a tel: URI, which opens the
     * dialer with the number filled in rather than placing the call. Cancelling just closes the
     * dialog.
     */
    public void callPhone(String phone){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("是否致电"+phone+"?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //确定
                Intent intent=new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which) {
                //取消
            }
        });
        builder.create().show();
    }
}
