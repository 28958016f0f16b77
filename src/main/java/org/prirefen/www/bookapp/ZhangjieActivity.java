/*
 * Shows one chapter of a book, fetched with xiaoshuo.GetSingleZj, as pages in a ViewPager, and can
 * read those pages aloud with TextToSpeech. onCreate fetches the chapter, starts the speech engine
 * and wires the menus. DataShow waits for layout, then measures a hidden TextView to find
 * page-break offsets and builds the ContentAdapter. Swipes past the first or last page, and the
 * menu buttons, move to another chapter by starting a fresh instance of this activity with new
 * extras and finishing this one. The engine's onInit and the pagination step both finish
 * asynchronously, so IsTtsReady and IsFrist decide which of the two starts reading; onDone then
 * advances page by page and chapter by chapter.
 */
package org.prirefen.www.bookapp;

import Xs.APP.C.Lib.BLL.PhoneDb;
import Xs.APP.C.Lib.BLL.xiaoshuo;
import Xs.APP.C.Lib.Model.ZjInfo;
import Xs.APP.C.Lib.Tool.ContentAdapter;
import Xs.APP.C.Lib.Tool.StaticValue;
import Xs.APP.C.Lib.Tool.ViewPager;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.StrictMode;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

public class ZhangjieActivity extends AppCompatActivity {

    /**
     * Defaults used only when the launching intent carries no extras; otherwise onCreate
     * overwrites them.
     */
    public  int                 xsid            = 286948, zjid = 4987222;
    public  ZjInfo              zjinfo;
    public  TextView            zjText;
    private ViewPager           vpShow;
    /**
     * The font size and the line-spacing multiplier are applied to the measuring TextView and also
     * handed to ContentAdapter, so pages drawn there break where the measurement said they would.
     */
    private int                 mFontSize       = 18,mResColorid=R.color.colorNeirongHui;
    private float               mLineSpacing    = 1.5f;
    private ContentAdapter      myAdapter;
    /**
     * Filled by BaitianSet from StaticValue.baitian and passed to the adapter, which colors pages
     * it creates later.
     */
    public int                  mTextColor, mBackgroundColor;
    public boolean              IsFrist         = true;//true为尚未分页初始化,false是已初始化
    /**
     * Exclusive end offset in zjinfo.neirong of each page; the length is the page count and the
     * last entry is the text length. It is null until the posted pagination in DataShow runs.
     */
    int                         pageCharNumber[];
    /**
     * caidan is the menu toggled in normal mode and caidan2 the one toggled in listening mode;
     * CaidanXianshiHeYincang keeps the other hidden.
     */
    public LinearLayout         caidan,caidan2;
    //TTS声音相关的
    public TextToSpeech         mSpeech;//对象
    /**
     * Passed on in the extras when moving between chapters, so listening continues into the next
     * chapter.
     */
    public int                  IsTingshumo       = 0;//0-停止；1-听书模式
    public boolean              IsTtsReady      = false;//true: onInit reported SUCCESS
    /**
     * The speech rate and pitch are static, so a rate chosen on the seek bar carries into later
     * chapter instances within the same process.
     */
    public static float         yusu            = 1.2f;
    public static float         yudiao               = 1;
    //手机数据库
    public PhoneDb phoneDb = new PhoneDb();


    /**
     * Each chapter instance creates its own engine, so each one releases its own engine when
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放
        SpeechShutdown();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //有关app的磁盘读写和网络连接检测，谨慎使用
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build());
        // With penaltyDeath, a detected leak of an SQLite object or closable object ends the
        // process, not only logs it.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .detectLeakedClosableObjects()
                .penaltyLog()
                .penaltyDeath()
                .build());

        // The engine is created before the layout exists. Its onInit arrives later on its own
        // schedule, which may be before or after pagination, and the two flags handle either
        // order.
        TextToSpeechInit();
        /////////////////////////////////////////////////////////////////////////////////
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhangjie);
        //***获取从目录传进来的xsid和zjid值************************************************************************************************************************
        Intent intent = getIntent();
        // Bundle.getInt gives 0 for a missing key, so a launch without IsTingshumo starts in
        // normal mode.
        Bundle data = intent.getExtras();
        if (data != null) {
            xsid = data.getInt("xsid");
            zjid = data.getInt("zjid");
            IsTingshumo = data.getInt("IsTingshumo");
        }
        //********************************************************************************************************************************获取章节内容
        zjinfo = xiaoshuo.GetSingleZj(xsid, zjid, this);
        // A failed request or an empty body gives null; the screen then closes.
        if (zjinfo == null) {
            finish();
            return;
        }
        // The title is prepended so that it is paginated with the body and read aloud as the first
        // line.
        zjinfo.neirong = zjinfo.name + "\n" + zjinfo.neirong;
        //********************************************************************************************************************************

        //控件查找
        vpShow = (ViewPager) findViewById(R.id.zj_vpShow);
        // This TextView is used only to measure line breaks; DataShow hides it once the pages are
        // computed.
        zjText = (TextView) findViewById(R.id.zj_neirong);

        caidan = (LinearLayout) findViewById(R.id.zj_caidan);
        caidan2 = (LinearLayout) findViewById(R.id.zj_caidan2);


        //调用章节显示处理函数
        DataShow();
        // DataShow only posts its work, so this call sets mTextColor and mBackgroundColor before
        // the posted step hands them to ContentAdapter.
        BaitianSet();
        // Moves the seek bar to the position matching the static speech rate carried over from
        // earlier chapters.
        YusuInit();
        //翻页事件处理
        vpShow.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
                                       {
                                           //将当前位置，移动偏移量和移动偏移量像素作为参数。
                                           @Override
                                           public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                           }

                                           //该方法有一个参数，也就是当前被选的页面。可以在这个方法中实现一些逻辑。
                                           @Override
                                           public void onPageSelected(final int position) {
                                               // Reapplies the current day or night colors to the
                                               // ViewPager's child views after every page change.
                                               BaitianSet();
                                           }

                                           // changed from 0 to 1:开始滑动
                                           // changed from 1 to 2:结束滑动
                                           // changed from 2 to 0:完全结束
                                           @Override
                                           public void onPageScrollStateChanged(int state) {
                                           }
                                       }
        );
        // Tells a tap from a swipe by the horizontal distance between finger-down and finger-up.
        vpShow.setOnTouchListener(new View.OnTouchListener() {
            float startX = 0;
            float endX = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        endX = event.getX();
                        // For example, down at x=200 and up at x=215 gives 15 < 30, so this is
                        // treated as a tap and toggles the active menu; up at x=300 would be a
                        // swipe.
                        if (Math.abs(endX - startX) < 30) {
                            //说明可能是相应菜单的点击事件
                            CaidanXianshiHeYincang(-1);
                        } else {
                            //说明是左右滑动事件
                            CaidanXianshiHeYincang(View.GONE);
                            int currentPosition = vpShow.getCurrentItem();
                            // The finger moved right, which is a swipe toward the previous page.
                            if (endX > startX) {
                                //当前页是第一页且向右滑动，跳转到上一章（没有上一章则返回目录）。
                                if (currentPosition == 0) {
                                    if (zjinfo.BeforeId <= 0) {
                                        TiaozhuanMulu();
                                    } else {
                                        TiaozhuanShangyizhang();
                                    }
                                }
                            } else {
                                //当前页是最后一页且向左滑动，跳转到下一章（没有下一章则返回目录）。
                                if (currentPosition == pageCharNumber.length - 1) {
                                    if (zjinfo.AfterId <= 0) {
                                        TiaozhuanMulu();
                                    } else {
                                        TiaozhuanXiayizhang();
                                    }
                                }
                            }
                        }
                        break;
                }
                // Returning false leaves the event to the ViewPager, so it still scrolls; this
                // listener only watches.
                return false;
            }
        });


        //********************************************************************************************************************功能调用
        ListenerGongneng11();
        ListenerGongneng12();
        ListenerGongneng21();
    }

    /**
     * Wires the previous-chapter, catalog and next-chapter buttons to the same navigation methods
     * that the swipe handling uses.
     */
    public void ListenerGongneng11() {
        TextView shangyizhang = (TextView) findViewById(R.id.zj_shangyizhang);
        TextView mulu = (TextView) findViewById(R.id.zj_mulu);
        TextView xiayizhang = (TextView) findViewById(R.id.zj_xiayizhang);

//**********************************************************************上一章的实现所有细节，想要用途其他地方，直接复制即可。**********************************************************************************************************************
        shangyizhang.setOnClickListener(new View.OnClickListener() {
            //实现onClick方法，接口中未实现的方法
            @Override
            public void onClick(View v) {
                TiaozhuanShangyizhang();
            }
        });
//**********************************************************************返回目录的实现，细节规则同上。**********************************************************************************************************************
        mulu.setOnClickListener(new View.OnClickListener() {
            //实现onClick方法，接口中未实现的方法
            @Override
            public void onClick(View v) {
                TiaozhuanMulu();
            }
        });
//**********************************************************************下一章的实现，细节规则同上。**********************************************************************************************************************
        xiayizhang.setOnClickListener(new View.OnClickListener() {
            //实现onClick方法，接口中未实现的方法
            @Override
            public void onClick(View v) {
                TiaozhuanXiayizhang();
            }
        });
    }

    public void ListenerGongneng12() {
        FrameLayout zj_caidan_2_yejian = (FrameLayout) findViewById(R.id.zj_caidan_2_yejian);
        FrameLayout zj_caidan_2_tingshu = (FrameLayout) findViewById(R.id.zj_caidan_2_tingshu);
        FrameLayout zj_caidan_2_iarushujia = (FrameLayout) findViewById(R.id.zj_caidan_2_iarushujia);

        zj_caidan_2_yejian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The day/night flag lives in StaticValue, so the choice persists into the next
                // chapter's screen as well as this one.
                StaticValue.baitian = !StaticValue.baitian;
                BaitianSet();
            }
        });
        zj_caidan_2_tingshu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is set before hiding the menus, so later taps toggle the listening menu
                // caidan2.
                IsTingshumo = 1;
                GetBenyeNeirong();
                Speak();
                CaidanXianshiHeYincang(View.GONE);
            }
        });
        zj_caidan_2_iarushujia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves a bookmark from the current chapter's fields; the toast points the user to
                // the custom bookshelf.
                phoneDb.JiaruShuqian(ZhangjieActivity.this,xsid,zjinfo.zjid,zjinfo.name,zjinfo.id);
                //创建toast对象，一个context和2种text显示方式
                Toast toast = Toast.makeText(getApplicationContext(), "成功！请在自定义书架里查看。", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);//设置位置-居中
                toast.show();
            }
        });

    }

    public void ListenerGongneng21() {
        TextView zj_caidan2_2_tuichuyuyin = (TextView) findViewById(R.id.zj_caidan2_2_tuichuyuyin);
        zj_caidan2_2_tuichuyuyin.setOnClickListener(new View.OnClickListener() {
            //实现onClick方法，接口中未实现的方法
            @Override
            public void onClick(View v) {
                // Stops the current utterance and leaves listening mode, so taps go back to
                // toggling the normal menu.
                SpeechStop();
                IsTingshumo = 0;
                CaidanXianshiHeYincang(View.GONE);
            }
        });
        ////语速监听
        SeekBar YusuBar = (SeekBar) findViewById(R.id.zj_caidan2_1_yusu);
        YusuBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            //当SeekBar的振荡位置发生改变时，会触发该事件
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            //开始振荡时触发的事件
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            //停止振荡时触发的事件
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Maps the seek-bar step to a speech rate: 1→0.6, 2→0.8, 3→1.2, 4→1.5, 5→2.0; any
                // other value, 0 included, gives 1.2.
                int index = seekBar.getProgress();
                if (index == 1) {
                    yusu = 0.6f;
                } else if (index == 2) {
                    yusu = 0.8f;
                } else if (index == 3) {
                    yusu = 1.2f;
                } else if (index == 4) {
                    yusu = 1.5f;
                } else if (index == 5) {
                    yusu = 2.0f;
                } else {
                    yusu = 1.2f;
                }
                // The new rate affects later utterances only, so the current one is stopped and
                // the whole current page is queued again at the new rate.
                mSpeech.setSpeechRate(yusu);
                Toast.makeText(ZhangjieActivity.this, "zengliang:" + yusu, Toast.LENGTH_SHORT).show();
                SpeechStop();
                Speak();
            }
        });
    }

    //********************************************************************【tts语音相关的函数】
    //朗读函数
    public void Speak() {
        // The fourth-argument form of speak takes an utterance id. Each call queues exactly one
        // page, and its onDone is what moves reading to the next page.
        String benyeNeirong = GetBenyeNeirong();
        //第一个参数 ，就是当前页的内容
        //第二个参数 是朗读的模式，其实有两个值可选 TextToSpeech.QUEUE_FLUSH 这个会打断当前朗读内容，立刻开始朗读传入的参数，TextToSpeech.QUEUE_ADD 则是会等当前朗读结束之后再开始朗读传入的内容
        //第三个参数是附加参数，这里为null。
        //第四个参数是这段朗读的标识。
        mSpeech.speak(benyeNeirong, TextToSpeech.QUEUE_ADD, null, "speed");
    }

    //TextToSpeechInit 加载 TextToSpeech.OnInitListener接口
    public void TextToSpeechInit() {
        //Context 是在 onCreate() 函数之前创建的，可以用 this
        mSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            //初始化事件监听
            @Override
            public void onInit(int status) {
                // Any status other than SUCCESS leaves IsTtsReady false, so nothing in this
                // activity starts reading.
                if (status == TextToSpeech.SUCCESS) {
                    mSpeech.setSpeechRate(yusu);
                    mSpeech.setPitch(yudiao);
                    //setLanguage有很多值可设置
                    int result = mSpeech.setLanguage(Locale.CHINA);
                    //检测设备TTS数据等的完整性  如果不成功代表你手机没有安装讯飞语音包。中文的语音包
                    if (result != TextToSpeech.LANG_COUNTRY_AVAILABLE && result != TextToSpeech.LANG_AVAILABLE) {
                        Toast.makeText(ZhangjieActivity.this, "此功能需要安装科大讯飞语音引擎！", Toast.LENGTH_SHORT).show();
                    }
                    IsTtsReady = true;
                    // Listening carried over from the previous chapter starts here when the pages
                    // were laid out before the engine was ready.
                    if (IsTingshumo == 1 && !IsFrist) {
                        Speak();
                    }
                }
            }
        });
        // These callbacks may arrive off the main thread, which is why page and activity changes
        // below go through runOnUiThread.
        mSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {

            }

            @Override
            public void onDone(String utteranceId) {
                // If pages remain after the current one, this moves to the next page and reads it;
                // on the last page it opens the next chapter, which resumes reading because
                // IsTingshumo travels in the extras.
                int currentPosition = vpShow.getCurrentItem();
                if (currentPosition < pageCharNumber.length - 1) {
                    //当前页不是最后一页
                    //切换到下一页
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            vpShow.pageRight();
                            // Speak reads whichever page is current after the move, so it must run
                            // after pageRight.
                            Speak();
                        }
                    });

                } else {
                    //当前是最后一页,读完这章
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TiaozhuanXiayizhang();
                        }
                    });
                }
            }

            @Override
            public void onError(String utteranceId) {
                // After an error the engine is shut down, so this activity reads nothing further.
                SpeechShutdown();
            }
        });
    }

    //停止播放
    public void SpeechShutdown() {
        //先判断是否有实例
        if (mSpeech != null) {
            mSpeech.stop();  // 不管是否正在朗读TTS都被打断
            // After shutdown the engine cannot be used again, but mSpeech stays non-null.
            mSpeech.shutdown(); // 关闭，释放资源
        }
    }

    //不一定是中断，有可能只是暂停
    public void SpeechStop() {
        //先判断是否有实例
        if (mSpeech != null) {
            mSpeech.stop();  // 不管是否正在朗读TTS都被打断
        }
    }

    /**
     * Inverse of the seek-bar mapping in ListenerGongneng21; any rate that matches no branch puts
     * the bar at step 3.
     */
    public void YusuInit() {
        SeekBar YusuBar = (SeekBar) findViewById(R.id.zj_caidan2_1_yusu);
        if (yusu == 0.6f) {
            YusuBar.setProgress(1);
        } else if (yusu == 0.8f) {
            YusuBar.setProgress(2);
        } else if (yusu == 1.2) {
            YusuBar.setProgress(3);
        } else if (yusu == 1.5) {
            YusuBar.setProgress(4);
        } else if (yusu == 2.0) {
            YusuBar.setProgress(5);
        } else {
            YusuBar.setProgress(3);
        }
    }

    //返回目录
    public void TiaozhuanMulu() {
        // The catalog receives zjinfo.id as zjid (not zjinfo.zjid) and no IsTingshumo, so
        // listening ends there.
        Intent intent = new Intent(ZhangjieActivity.this, BookSingleZjlistActivity.class);
        Bundle myBundle = new Bundle();
        myBundle.putInt("xsid", zjinfo.xsid);
        myBundle.putString("xsname", zjinfo.xsname);
        myBundle.putInt("zjid", zjinfo.id);
        intent.putExtras(myBundle);
        startActivity(intent);
        // Finishing keeps the back stack from filling with chapter and catalog screens as the user
        // navigates.
        ZhangjieActivity.this.finish();//关闭
    }

    //上一章
    public void TiaozhuanShangyizhang() {
        // A BeforeId of zero or below means there is no previous chapter.
        if (zjinfo.BeforeId <= 0) {
            TiaozhuanMulu();//上一章id为0，跳转到目录。
        } else {
            Intent intent = new Intent(ZhangjieActivity.this, ZhangjieActivity.class);
            Bundle myBundle = new Bundle();
            myBundle.putInt("xsid", zjinfo.xsid);
            myBundle.putInt("zjid", zjinfo.BeforeId);
            // Carries the listening mode so that onInit or DataShow in the new instance resumes
            // reading.
            myBundle.putInt("IsTingshumo", IsTingshumo);
            intent.putExtras(myBundle);
            startActivity(intent);
            ZhangjieActivity.this.finish();//关闭
        }
    }

    //下一章
    public void TiaozhuanXiayizhang() {
        if (zjinfo.AfterId <= 0) {
            TiaozhuanMulu();//下一章id为0，跳转到目录。
        } else {
            Intent intent = new Intent(ZhangjieActivity.this, ZhangjieActivity.class);
            Bundle myBundle = new Bundle();
            myBundle.putInt("xsid", zjinfo.xsid);
            myBundle.putInt("zjid", zjinfo.AfterId);
            myBundle.putInt("IsTingshumo", IsTingshumo);
            intent.putExtras(myBundle);
            startActivity(intent);
            ZhangjieActivity.this.finish();//关闭
        }
    }

    /**
     * A value of -1 toggles the menu for the current mode; any other value just hides it. The
     * other mode's menu is always hidden.
     */
    public void CaidanXianshiHeYincang(int gezhong) {
        if (IsTingshumo == 1) {
            CaidanXianshiHeYincang1(View.GONE);
            CaidanXianshiHeYincang2(gezhong);
        } else {
            CaidanXianshiHeYincang1(gezhong);
            CaidanXianshiHeYincang2(View.GONE);
        }
    }

    public void CaidanXianshiHeYincang1(int gezhong) {
        if (gezhong == -1) {
            // GONE becomes VISIBLE; VISIBLE or INVISIBLE becomes GONE.
            int p = caidan.getVisibility();   // 对UI控件的可见性进行获取
            if (p == View.GONE) {
                caidan.setVisibility(View.VISIBLE);
            } else {
                caidan.setVisibility(View.GONE);
            }
        } else {
            caidan.setVisibility(View.GONE);
        }
    }

    public void CaidanXianshiHeYincang2(int gezhong) {
        if (gezhong == -1) {
            int p = caidan2.getVisibility();   // 对UI控件的可见性进行获取
            if (p == View.GONE) {
                caidan2.setVisibility(View.VISIBLE);
            } else {
                caidan2.setVisibility(View.GONE);
            }
        } else {
            caidan2.setVisibility(View.GONE);
        }
    }

    //********************************************************************分页显示【包含需要调取的函数】，如果import了所需要文件，可直接调用
    public void DataShow() {
        //初始化字号和行距
        zjText.setTextSize(mFontSize);
        // The added spacing is 0 and the multiplier is 1.5, so each line is 1.5 times its natural
        // height; the adapter gets the same value.
        zjText.setLineSpacing(0, mLineSpacing);
        vpShow.setBackgroundResource(R.color.colorNeirongHui);

        //在控件布局完成后执行，这时才能量出行高
        zjText.post(new Runnable() {
            @Override
            public void run() {
                //方法绘制完成,需要考虑初始化时只计算一次，不需要在每次页面滑动都执行。
                if (IsFrist) {
                    // The measured TextView must hold the same text, size and spacing as the
                    // adapter pages, or the offsets will split pages in the wrong places.
                    pageCharNumber = getPage(zjText);//获取每一页结束处的字符位置
                    zjText.setVisibility(View.GONE);
                    myAdapter = new ContentAdapter(pageCharNumber, zjinfo.neirong, mFontSize, mLineSpacing,mTextColor,mBackgroundColor);
                    vpShow.setAdapter(myAdapter);
                    IsFrist = false;//初始化完成
                    // Reading can start only here, since Speak reads the page text through
                    // myAdapter, which is null until this point. An engine that is not ready yet
                    // starts it in onInit.
                    if (IsTingshumo == 1 && IsTtsReady) {
                        Speak();//朗读
                    }
                }
            }
        });
    }

    //把章节内容用数组分页，返回每页结束处的字符位置数组
    public int[] getPage(TextView tv) {
        int[] pageCharNumber;//每一页对应的字符
        tv.setText(zjinfo.neirong);
        int lineC = tv.getLineCount();//获取总行数
        int pageLineCount = getPageLineCount(tv);//获取每一页对应的行数
        int pageNumber = 0;//页数初始值为0
        int yushu = lineC % pageLineCount;//计算总行数与每页最大行数取余
        //【每页最大行数】也是大部分页的最大行数
        if (yushu == 0) {
            //说明总行数能被页最大行数整除
            pageNumber = lineC / pageLineCount;
            pageCharNumber = new int[pageNumber];
            int position = 0;
            for (int i = 0; i < pageNumber; i++) {
                position = (i + 1) * pageLineCount - 1;
                //通过下标查该行的最后一个字符的坐标
                pageCharNumber[i] = tv.getLayout().getLineEnd(position);
            }
        } else {
            //说明总行数不能被页最大行数整除
            pageNumber = lineC / pageLineCount + 1;
            pageCharNumber = new int[pageNumber];
            int position = 0;
            for (int i = 0; i < pageNumber - 1; i++) {
                position = (i + 1) * pageLineCount - 1;
                pageCharNumber[i] = tv.getLayout().getLineEnd(position);
            }
            //最后一页单独处理
            pageCharNumber[pageNumber - 1] = zjinfo.neirong.length();
        }
        return pageCharNumber;
    }

    // 因为有padding或不可见字符，所以在文本行数过多时得到的结果会有误差（大约1-2行）
    private int getPageLineCount(TextView tv) {
        //public int getPaddingTop () Returns the top padding of the view.
        int viewHeight = tv.getBottom() - tv.getTop() - tv.getPaddingTop();//可以由某一行的行高度推算总行数
        //每一行的高度
        int line0 = getLineHeight(0, tv);
        int line1 = getLineHeight(1, tv);
        return (viewHeight - line0) / line1 + 1; // +1以包含line0
    }

    //getLineBounds根据指定的行号获取这一行的上下边界。
    private int getLineHeight(int line, TextView tv) {
        Rect bound = new Rect();
        // getLineBounds fills the rectangle with the line's top and bottom, so the difference is
        // that line's height in pixels.
        tv.getLineBounds(line, bound); //bound变为该行的边界
        return bound.bottom - bound.top;
    }

    //********************************************************************白天和黑夜字体颜色设置
    public void BaitianSet() {
        if (StaticValue.baitian){
            ((TextView) findViewById(R.id.zj_caidan_2_yejian_name)).setText("夜间模式");
        }else{
            ((TextView) findViewById(R.id.zj_caidan_2_yejian_name)).setText("白天模式");
        }
        // Day mode uses colorNeirongHei text on colorNeirongHui; night mode uses
        // colorNeirongQianBai text on colorNeirongHei.
        mTextColor = getResources().getColor(StaticValue.baitian ?R.color.colorNeirongHei : R.color.colorNeirongQianBai);
        mBackgroundColor = getResources().getColor(StaticValue.baitian ?R.color.colorNeirongHui : R.color.colorNeirongHei);

        //顶部
        RelativeLayout yemian = (RelativeLayout) findViewById(R.id.zj_yemian);
        yemian.setBackgroundColor(mBackgroundColor);

        //数据部分
        if(myAdapter!=null){
            // Updating the adapter's fields affects only pages it builds from now on; pages
            // already on screen are recolored below.
            myAdapter.mTextColor = mTextColor;
            myAdapter.mBackgroundColor = mBackgroundColor;
        }

//ViewPager只有缓存相邻的三个View,所以这里可以强制转换为TextView，一般的自定义控件不可以强制转换,变量位置距离当前位置0，1，2的TextView的背景颜色，字体颜色
        TextView at0 = (TextView) vpShow.getChildAt(0);
        TextView at1 = (TextView) vpShow.getChildAt(1);
        TextView at2 = (TextView) vpShow.getChildAt(2);
        if(at0!=null){
            at0.setBackgroundColor(mBackgroundColor);
            at0.setTextColor(mTextColor);
        }
        if(at1!=null){
            at1.setBackgroundColor(mBackgroundColor);
            at1.setTextColor(mTextColor);
        }
        if(at2!=null){
            at2.setBackgroundColor(mBackgroundColor);
            at2.setTextColor(mTextColor);
        }

    }

    //********************************************************************公用函数
    //获取当前页的内容字符串
    public String GetBenyeNeirong() {
        int benyeyema = vpShow.getCurrentItem();
        // Uses the adapter's page text for the current item, so it works only after DataShow has
        // built myAdapter.
        String Benyeneirong = myAdapter.getText(benyeyema);
        return Benyeneirong;
    }
}
