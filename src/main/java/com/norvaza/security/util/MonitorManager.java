/*
 * Keeps one static list of monitor entries built from trade records and hands copies of it to
 * callers. loadRecords pages through the client's trade records by chaining callbacks and prepends
 * each page until an empty page arrives. It then sorts by descending mSetSeqID, calls
 * client.subscribeMonitor(), sets the loaded flag and posts a MonitorEvent. addNewRecords later
 * prepends only records newer than the current head. Each record becomes a MonitorInfo with a
 * label, colour and value chosen by its flag, and records whose value comes out empty are dropped.
 */
package com.norvaza.security.util;

import android.text.TextUtils;

import com.norvaza.security.bean.TradeRecord;
import com.norvaza.security.bean.vo.MonitorInfo;
import com.norvaza.security.request.Callback;
import com.norvaza.security.ThreadedClient;
import com.norvaza.security.event.MonitorEvent;
import com.norvaza.security.SecurityCache;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class MonitorManager {

  /**
   * Request type sent with every trade-record page request that loadRecords makes.
   */
  public static final int MONITOR_REQUEST_TYPE = 900888001;
  /**
   * Each follow-up request moves both start and end by this amount, e.g. (0, 1500) becomes (1500,
   * 3000).
   */
  public static final int PAGE_SIZE = 1500;

  /**
   * Shared list of entries, ordered by descending mSetSeqID once a load finishes and kept that way
   * by head insertion in addNewRecords.
   */
  private static List<MonitorInfo> monitors = new ArrayList<>();
  /**
   * False from the start of each loadRecords call until an empty page completes the chain.
   */
  private static boolean loaded = false;
  /**
   * The write lock is held while filterBySecurityIds copies and scans the list.
   */
  private static ReadWriteLock lock = new ReentrantReadWriteLock();
  /**
   * Callback of the latest page request, kept so that clear can detach it from the client.
   */
  private static Callback callback = null;

  /**
   * Requests one page. The callback then recurses with the next window on success, or with the
   * same window on error, and each recursive call replaces the stored callback.
   */
  public static void loadRecords(final ThreadedClient client, final int start, final int end) {
    // Reset before the chain starts, so isLoaded reports false while pages are still arriving.
    loaded = false;
    callback = new Callback<List<TradeRecord>>() {
      @Override public void onSuccess(List<TradeRecord> data) {
        // A null or empty page marks the end of the data, and this branch finishes the load.
        if (data == null || data.isEmpty()) {
          // Each page was prepended, so later pages sit in front of earlier ones. This sort puts
          // the list back into descending mSetSeqID order, e.g. seqs 5, 9, 7 become 9, 7, 5.
          Collections.sort(monitors, new Comparator() {
            @Override public int compare(Object o1, Object o2) {
              return compareInfos((MonitorInfo) o1, (MonitorInfo) o2);
            }

            public int compareInfos(MonitorInfo o1, MonitorInfo o2) {
              if (o1.mSetSeqID > o2.mSetSeqID) {
                return -1;
              } else if (o1.mSetSeqID == o2.mSetSeqID) {
                return 0;
              } else {
                return 1;
              }
            }
          });
          // Called only after the backlog is loaded and sorted, so anything added later is
          // compared against a head that holds the highest mSetSeqID.
          client.subscribeMonitor();
          loaded = true;
          // Posted after loaded is set, so a handler that calls isLoaded sees true.
          EventBus.getDefault().post(new MonitorEvent());
        } else {
          // Prepends this page, then requests the next window.
          monitors.addAll(0, toMonitorInfos(data));
          loadRecords(client, start + PAGE_SIZE, end + PAGE_SIZE);
        }
      }

      @Override public void onError(int code, String msg) {
        // Retries the same window, with no limit on attempts and no delay.
        loadRecords(client, start, end);
      }
    };
    client.requestTradeRecords(MONITOR_REQUEST_TYPE, start, end, callback);
  }

  /**
   * Merges freshly received records, keeping only those with a higher mSetSeqID than the current
   * head. The caller's list is sorted in place.
   */
  public static void addNewRecords(List<TradeRecord> records) {
    if (records == null || records.isEmpty()) {
      return;
    }

    // Descending mSetSeqID order makes the new records a prefix that the loop below can count.
    Collections.sort(records, new Comparator() {
      @Override public int compare(Object o1, Object o2) {
        return compareRecords((TradeRecord) o1, (TradeRecord) o2);
      }

      public int compareRecords(TradeRecord o1, TradeRecord o2) {
        if (o1.mSetSeqID > o2.mSetSeqID) {
          return -1;
        } else if (o1.mSetSeqID == o2.mSetSeqID) {
          return 0;
        } else {
          return 1;
        }
      }
    });

    // With nothing stored there is no head to compare against, so every record is taken.
    if (monitors.isEmpty()) {
      monitors.addAll(toMonitorInfos(records));
      return;
    }

    // 现存最新记录
    MonitorInfo lastest = monitors.get(0);

    // 获取新记录的起始下标
    int index = 0;
    // Counts the leading run of records newer than the head and stops at the first one that is not
    // newer. For example, head 50 and sorted seqs 53, 52, 50, 49 give index 2, so only 53 and 52
    // are added.
    for (int i = 0; i < records.size(); i++) {
      if (records.get(i).mSetSeqID > lastest.mSetSeqID) {
        // 新加的记录
        index++;
      } else {
        break;
      }
    }

    // 将新加到头部
    List<TradeRecord> newRecords = records.subList(0, index);
    // Inserting at the head keeps the newest entry at position 0 for the next merge.
    monitors.addAll(0, toMonitorInfos(newRecords));
  }

  /**
   * Returns a copy of the entries whose mSecurityID is in securityIds, in list order and capped at
   * num. A num below zero or above the match count returns all matches, and num 0 returns an empty
   * list. Returns null when securityIds is null or empty.
   */
  public static List<MonitorInfo> filterBySecurityIds(List<Integer> securityIds, int num) {
    lock.writeLock().lock();
    if (securityIds != null && !securityIds.isEmpty()) {
      // The copy goes into a list of nulls of the same size, because Collections.copy needs a
      // destination at least as long as its source.
      MonitorInfo[] infos = new MonitorInfo[monitors.size()];
      List<MonitorInfo> list = new ArrayList<>(Arrays.asList(infos));
      Collections.copy(list, monitors);
      int total = list.size();
      List<MonitorInfo> result = new ArrayList<>();

      for (int i = 0; i < total; i++) {
        MonitorInfo info = list.get(i);
        int securityId = info.mSecurityID;
        for (int j = 0; j < securityIds.size(); j++) {
          // The Integer unboxes to int, so this compares values rather than object identity.
          if (securityIds.get(j) == securityId) {
            result.add(info);
            break;
          }
        }
      }

      List<MonitorInfo> ret;
      total = result.size();
      // For example, 8 matches with num 3 keep the first three, and num -1 or 20 keep all eight.
      if (num < 0 || num > total) {
        ret = new ArrayList<>(result);
      } else {
        ret = new ArrayList<>(result.subList(0, num));
      }
      // Released before the final copy, which only touches local lists.
      lock.writeLock().unlock();

      MonitorInfo[] newInfos = new MonitorInfo[ret.size()];
      result = new ArrayList<>(Arrays.asList(newInfos));
      Collections.copy(result, ret);

      return result;
    } else {
      // The lock is released on this path too, so it is let go on every return.
      lock.writeLock().unlock();
      return null;
    }
  }

  /**
   * Returns a copy of the first num entries, which are the newest once a load has sorted the list.
   * A num of 0 or less, or above the stored count, returns everything. For example, 10 stored and
   * num 3 give entries 0 to 2.
   */
  public static List<MonitorInfo> getRecentMonitorInfos(int num) {
    int total = monitors.size();
    List<MonitorInfo> result;
    if (num <= 0 || total < num) {
      result = new ArrayList<>(monitors.subList(0, monitors.size()));
    } else {
      result = new ArrayList<>(monitors.subList(0, num));
    }

    // Uses the same null-filled destination as filterBySecurityIds, so Collections.copy has room.
    MonitorInfo[] newInfos = new MonitorInfo[result.size()];
    List<MonitorInfo> ret = new ArrayList<>(Arrays.asList(newInfos));
    Collections.copy(ret, result);

    return ret;
  }

  /**
   * Converts records in their given order and returns an empty list for null input.
   */
  public static List<MonitorInfo> toMonitorInfos(List<TradeRecord> records) {
    if (records == null) {
      return new ArrayList<>();
    }
    List<MonitorInfo> infos = new ArrayList<>();
    int size = records.size();
    for (int i = 0; i < size; i++) {
      TradeRecord record = records.get(i);
      MonitorInfo info = new MonitorInfo();
      info.setmSetSeqID(record.mSetSeqID);
      info.setmSecurityID(record.mBuyOrderID);
      info.setStockName(SecurityCache.getSecurityName(record.mBuyOrderID));
      info.setMonitorType(getMonitorTypeName(record.mFlag));
      info.setColorType(getColorType(record.mFlag));
      // Integer division drops the last three digits before padding to six, e.g. mTime 93000500
      // becomes 93000 and then 093000.
      info.setTime(FormatUtil.formatInt("000000", record.mTime / 1000));

      String value = formatValue(record.mPrice, record.mLlVolume, record.mFlag);
      // Records whose value is empty are left out. That covers unlisted flags, the flags mapped to
      // an empty string, and formats that fail.
      if (!TextUtils.isEmpty(value)) {
        info.setValue(value);
        infos.add(info);
      }
    }
    return infos;
  }

  /**
   * Picks a display string by flag. Price/volume pairs divide price by 10000 and volume by 100,
   * and the percent forms divide price by 100. The ratio forms also divide volume by 10000. Every
   * other flag gives an empty string.
   */
  private static String formatValue(int price, float volume, int flag) {
    String value = "";

    switch (flag) {
      case 10100:
        value = "";
        break;
      case 10101:
        value = "";
        break;
      case 10200:
        value = "";
        break;
      case 10201:
        value = "";
        break;
      case 10202:
        value = "";
        break;
      case 10203:
        value = "";
        break;
      case 10300:
        // For example, price 123400 and volume 250000 give 12.34 and 2500, printed as 12.34/2500.
        value = FormatUtil.formatFloats("%.2f/%.0f", price / 10000.0f, volume / 100);
        break;
      case 10301:
        value = FormatUtil.formatFloats("%.2f/%.0f", price / 10000.0f, volume / 100);
        break;
      case 10400:
        // For example, price 523 becomes 5.23 and prints as 5.23%, since the doubled percent sign
        // gives a literal %.
        value = FormatUtil.formatFloat("%.2f%%", price / 100.0f);
        break;
      case 10500:
        value = FormatUtil.formatFloat("%.2f%%", price / 100.0f);
        break;
      case 10600:
        value = FormatUtil.formatFloat("%.2f%%", price / 100.0f);
        break;
      case 10700:
        value = FormatUtil.formatFloat("%.2f%%", price / 100.0f);
        break;
      case 10800:
        value = FormatUtil.formatFloat("%.2f%%", price / 100.0f);
        break;
      case 10900:
        value = FormatUtil.formatFloat("%.2f%%", price / 100.0f);
        break;
      case 11000:
        value = FormatUtil.formatFloat("%.2f%%", price / 100.0f);
        break;
      case 11001:
        value = FormatUtil.formatFloat("%.2f%%", price / 100.0f);
        break;
      case 11100:
        // For example, price 150 and volume 25000 give 1.50% and a ratio of 2.5, shown with one
        // decimal.
        value = FormatUtil.formatFloats("%.2f%%/%.1f倍", price / 100.0f, volume / 10000);
        break;
      case 11101:
        value = FormatUtil.formatFloats("%.2f%%/%.1f倍", price / 100.0f, volume / 10000);
        break;
      case 11102:
        value = FormatUtil.formatFloats("%.2f%%/%.1f倍", price / 100.0f, volume / 10000);
        break;
      case 11200:
        value = "";
        break;
      case 11300:
        value = "";
        break;
      case 11400:
        value = "";
        break;
      case 11500:
        value = "";
        break;
      case 11600:
        value = FormatUtil.formatFloats("%.2f/%.0f", price / 10000.0f, volume / 100);
        break;
      case 11700:
        value = FormatUtil.formatFloats("%.2f/%.0f", price / 10000.0f, volume / 100);
        break;
      case 11800:
        value = FormatUtil.formatFloats("%.2f/%.0f", price / 10000.0f, volume / 100);
        break;
      case 11900:
        value = FormatUtil.formatFloats("%.2f/%.0f", price / 10000.0f, volume / 100);
        break;
      case 11901:
        value = FormatUtil.formatFloats("%.2f/%.0f", price / 10000.0f, volume / 100);
        break;
      case 12000:
        value = FormatUtil.formatFloats("%.2f/%.0f", price / 10000.0f, volume / 100);
        break;
      case 12001:
        value = FormatUtil.formatFloats("%.2f/%.0f", price / 10000.0f, volume / 100);
        break;
      case 12002:
        value = FormatUtil.formatFloats("%.2f/%.0f", price / 10000.0f, volume / 100);
        break;
      case 12003:
        value = FormatUtil.formatFloats("%.2f/%.0f", price / 10000.0f, volume / 100);
        break;
      case 12004:
        value = FormatUtil.formatFloats("%.2f/%.0f", price / 10000.0f, volume / 100);
        break;
      case 12005:
        value = FormatUtil.formatFloats("%.2f/%.0f", price / 10000.0f, volume / 100);
        break;
      case 12006:
        value = FormatUtil.formatFloats("%.2f/%.0f", price / 10000.0f, volume / 100);
        break;
      case 12007:
        value = FormatUtil.formatFloats("%.2f/%.0f", price / 10000.0f, volume / 100);
        break;
      case 12100:
        value = "";
        break;
      case 12101:
        value = "";
        break;
      case 12102:
        value = "";
        break;
      case 12103:
        value = "";
        break;
      case 12104:
        value = "";
        break;
      case 12105:
        value = "";
        break;
      case 12200:
        value = FormatUtil.formatFloat("%.2f%%", price / 100.0f);
        break;
      case 12201:
        value = FormatUtil.formatFloat("%.2f%%", price / 100.0f);
        break;
      default:
        break;
    }
    return value;
  }

  /**
   * Detaches the stored page callback through ThreadedClient.removeCallback, then empties the
   * shared list.
   */
  public static void clear() {
    if (callback != null) {
      ThreadedClient.removeCallback(callback);
    }
    monitors.clear();
  }

  /**
   * True only after an empty page has ended a load chain, and false again as soon as loadRecords
   * is called.
   */
  public static boolean isLoaded() {
    return loaded;
  }

  /**
   * Maps a flag to its display label, and unlisted flags give an empty string. Flags 11100 to
   * 11102 share one label.
   */
  private static String getMonitorTypeName(int flag) {
    String name = "";

    switch (flag) {
      case 10100:
        name = "拖拉机买";
        break;
      case 10101:
        name = "拖拉机卖";
        break;
      case 10200:
        name = "挂大买量";
        break;
      case 10201:
        name = "撤大买量";
        break;
      case 10202:
        name = "挂大卖量";
        break;
      case 10203:
        name = "撤大卖量";
        break;
      case 10300:
        name = "主力买入";
        break;
      case 10301:
        name = "主力卖出";
        break;
      case 10400:
        name = "加速拉升";
        break;
      case 10500:
        name = "加速下跌";
        break;
      case 10600:
        name = "低位反弹";
        break;
      case 10700:
        name = "高位回落";
        break;
      case 10800:
        name = "撑杆跳高";
        break;
      case 10900:
        name = "平台跳水";
        break;
      case 11000:
        name = "单笔冲涨";
        break;
      case 11001:
        name = "单笔冲跌";
        break;
      case 11100:
        name = "区间放量";
        break;
      case 11101:
        name = "区间放量";
        break;
      case 11102:
        name = "区间放量";
        break;
      case 11200:
        name = "特大多开";
        break;
      case 11300:
        name = "特大多平";
        break;
      case 11400:
        name = "特大空开";
        break;
      case 11500:
        name = "特大空平";
        break;
      case 11600:
        name = "大单托盘";
        break;
      case 11700:
        name = "大单压盘";
        break;
      case 11800:
        name = "大单压盘";
        break;
      case 11900:
        name = "竞价试买";
        break;
      case 11901:
        name = "竞价试卖";
        break;
      case 12000:
        name = "接近涨停";
        break;
      case 12001:
        name = "接近跌停";
        break;
      case 12002:
        name = "封涨停板";
        break;
      case 12003:
        name = "封跌停板";
        break;
      case 12004:
        name = "封涨大减";
        break;
      case 12005:
        name = "封跌大减";
        break;
      case 12006:
        name = "打开涨停";
        break;
      case 12007:
        name = "打开跌停";
        break;
      case 12100:
        name = "竞价拉升";
        break;
      case 12101:
        name = "尾盘拉升";
        break;
      case 12102:
        name = "竞价打压";
        break;
      case 12103:
        name = "尾盘打压";
        break;
      case 12104:
        name = "竞价对倒";
        break;
      case 12105:
        name = "尾盘对倒";
        break;
      case 12200:
        name = "盘中强势";
        break;
      case 12201:
        name = "盘中弱势";
        break;
      default:
        break;
    }
    return name;
  }

  /**
   * Maps a flag to the signed int colour stored through setColorType, and unlisted flags keep the
   * default of -1.
   */
  private static int getColorType(int flag) {
    int textColor = -1; // 0xffffff

    switch (flag) {
      case 10100:
        textColor = -1690315; // 0xe63535
        break;
      case 10101:
        textColor = -16735744; // 0x00a200
        break;
      case 10200:
        textColor = -1690315; // 0xe63535
        break;
      case 10201:
        textColor = -16735744; // 0x00a200
        break;
      case 10202:
        textColor = -1690315; // 0xe63535
        break;
      case 10203:
        textColor = -16735744; // 0x00a200
        break;
      case 10300:
        textColor = -1690315; // 0xe63535
        break;
      case 10301:
        textColor = -16735744; // 0x00a200
        break;
      case 10400:
        textColor = -1690315; // 0xe63535
        break;
      case 10500:
        textColor = -16735744; // 0x00a200
        break;
      case 10600:
        textColor = -1690315; // 0xe63535
        break;
      case 10700:
        textColor = -16735744; // 0x00a200
        break;
      case 10800:
        textColor = -1690315; // 0xe63535
        break;
      case 10900:
        textColor = -16735744; // 0x00a200
        break;
      case 11000:
        textColor = -1690315; // 0xe63535
        break;
      case 11001:
        textColor = -16735744; // 0x00a200
        break;
      case 11100:
        textColor = -1690315; // 0xe63535
        break;
      case 11101:
        textColor = -16735744; // 0x00a200
        break;
      case 11102:
        textColor = -546289; // 0xf7aa0f
        break;
      case 11200:
        textColor = -1690315; // 0xe63535
        break;
      case 11300:
        textColor = -16735744; // 0x00a200
        break;
      case 11400:
        textColor = -16735744; // 0x00a200
        break;
      case 11500:
        textColor = -1690315; // 0xe63535
        break;
      case 11600:
        textColor = -1690315; // 0xe63535
        break;
      case 11700:
        textColor = -16735744; // 0x00a200
        break;
      case 11800:
        textColor = -7829368; // 0x888888
        break;
      case 11900:
        textColor = -10066330; // 0x666666
        break;
      case 11901:
        textColor = -10066330; // 0x666666
        break;
      case 12000:
        textColor = -1690315; // 0xe63535
        break;
      case 12001:
        textColor = -16735744; // 0x00a200
        break;
      case 12002:
        textColor = -1690315; // 0xe63535
        break;
      case 12003:
        textColor = -16735744; // 0x00a200
        break;
      case 12004:
        textColor = -16735744; // 0x00a200
        break;
      case 12005:
        textColor = -1690315; // 0xe63535
        break;
      case 12006:
        textColor = -16735744; // 0x00a200
        break;
      case 12007:
        textColor = -1690315; // 0xe63535
        break;
      case 12100:
        textColor = -1690315; // 0xe63535
        break;
      case 12101:
        textColor = -1690315; // 0xe63535
        break;
      case 12102:
        textColor = -16735744; // 0x00a200
        break;
      case 12103:
        textColor = -16735744; // 0x00a200
        break;
      case 12104:
        textColor = -10066330; // 0x666666
        break;
      case 12105:
        textColor = -10066330; // 0x666666
        break;
      case 12200:
        textColor = -1690315; // 0xe63535
        break;
      case 12201:
        textColor = -16735744; // 0x00a200
        break;
      default:
        break;
    }
    return textColor;
  }
}
