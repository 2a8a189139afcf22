#!/usr/bin/env python3
"""Generates the quote stand-in's data files once (deterministic: fixed seed). Run: python3 generate.py"""
import datetime, math, random

rnd = random.Random(20261210)
IDX, MAIN, SME, GEM, STAR = 268435456, 536870912, 536936448, 537001984, 537067520
# id, code, exchange, name, abbr, type, close before the window, total shares (million), float shares (million), eps (yuan)
SECS = [
    (100000001, "000001", "SH", "上证指数", "SZZS", IDX, 3350.00, 0, 0, 0),
    (100000016, "000016", "SH", "上证50", "SZ50", IDX, 2720.00, 0, 0, 0),
    (100000300, "000300", "SH", "沪深300", "HS300", IDX, 3980.00, 0, 0, 0),
    (200399001, "399001", "SZ", "深证成指", "SZCZ", IDX, 10650.00, 0, 0, 0),
    (200399005, "399005", "SZ", "中小100", "ZX100", IDX, 6620.00, 0, 0, 0),
    (200399006, "399006", "SZ", "创业板指", "CYBZ", IDX, 2180.00, 0, 0, 0),
    (100600000, "600000", "SH", "浦发银行", "PFYH", MAIN, 8.20, 29352, 29352, 1.21),
    (100600030, "600030", "SH", "中信证券", "ZXZQ", MAIN, 21.40, 14821, 12200, 1.35),
    (100600036, "600036", "SH", "招商银行", "ZSYH", MAIN, 34.10, 25220, 20629, 5.66),
    (100600276, "600276", "SH", "恒瑞医药", "HRYY", MAIN, 44.80, 6379, 6379, 0.68),
    (100600519, "600519", "SH", "贵州茅台", "GZMT", MAIN, 1650.00, 1256, 1256, 59.49),
    (100600900, "600900", "SH", "长江电力", "CJDL", MAIN, 23.50, 24468, 22742, 1.11),
    (100601012, "601012", "SH", "隆基绿能", "LJLN", MAIN, 22.10, 7578, 7578, 1.42),
    (100601166, "601166", "SH", "兴业银行", "XYYH", MAIN, 16.60, 20774, 20774, 3.71),
    (100601318, "601318", "SH", "中国平安", "ZGPA", MAIN, 42.30, 18210, 10762, 4.70),
    (100601888, "601888", "SH", "中国中免", "ZGZM", MAIN, 78.20, 2069, 1952, 3.26),
    (100688111, "688111", "SH", "金山办公", "JSBG", STAR, 240.00, 461, 461, 2.85),
    (100688981, "688981", "SH", "中芯国际", "ZXGJ", STAR, 52.30, 7946, 1985, 0.61),
    (200000001, "000001", "SZ", "平安银行", "PAYH", MAIN, 11.20, 19406, 19405, 2.37),
    (200000002, "000002", "SZ", "万科A", "WKA", MAIN, 9.60, 11930, 9717, 1.95),
    (200000333, "000333", "SZ", "美的集团", "MDJT", MAIN, 61.20, 7021, 6841, 4.93),
    (200000651, "000651", "SZ", "格力电器", "GLDQ", MAIN, 36.50, 5632, 5510, 4.43),
    (200000725, "000725", "SZ", "京东方A", "JDFA", MAIN, 4.10, 37652, 36431, 0.07),
    (200000858, "000858", "SZ", "五粮液", "WLY", MAIN, 150.30, 3882, 3882, 7.78),
    (200002415, "002415", "SZ", "海康威视", "HKWS", SME, 30.80, 9330, 9184, 1.52),
    (200002475, "002475", "SZ", "立讯精密", "LXJM", SME, 29.60, 7161, 7143, 1.53),
    (200002594, "002594", "SZ", "比亚迪", "BYD", SME, 248.00, 2911, 1164, 10.32),
    (200300015, "300015", "SZ", "爱尔眼科", "AEYK", GEM, 15.20, 9326, 8046, 0.36),
    (200300059, "300059", "SZ", "东方财富", "DFCF", GEM, 14.70, 15864, 13477, 0.52),
    (200300750, "300750", "SZ", "宁德时代", "NDSD", GEM, 190.50, 4399, 3930, 10.27),
]
PLATES = [
    (800000001, "银行", "YH", 131, [100600000, 100600036, 100601166, 200000001]),
    (800000002, "白酒", "BJ", 131, [100600519, 200000858]),
    (800000003, "新能源", "XNY", 132, [100601012, 200002594, 200300750]),
    (800000004, "券商", "QS", 131, [100600030, 200300059, 100601318]),
    (800000005, "消费电子", "XFDZ", 132, [200002415, 200002475, 200000725, 100688981]),
    (800000006, "家电", "JD", 133, [200000333, 200000651]),
    (800000007, "广东板块", "GDBK", 134, [200000001, 200000002, 200000333, 200000651, 200002475, 200002594]),
    (800000008, "上海板块", "SHBK", 134, [100600000, 100688981, 200300059]),
]
START = datetime.date(2026, 10, 26)
days = []
d = START
while len(days) < 33:
    if d.weekday() < 5:
        days.append(d)
    d += datetime.timedelta(days=1)
history, today = days[:-1], days[-1]  # today = the trading date served (the last of the 33 weekdays)

def r2(x):
    return round(x, 2)

with open("securities.csv", "w") as f:
    f.write("id,code,exchange,name,abbr,type,total_shares,float_shares,eps\n")
    for s in SECS:
        f.write("%d,%s,%s,%s,%s,%d,%d,%d,%.2f\n" % (s[0], s[1], s[2], s[3], s[4], s[5], s[7] * 1000000, s[8] * 1000000, s[9]))
with open("plates.csv", "w") as f:
    f.write("id,name,category,members,abbr\n")
    for p in PLATES:
        f.write("%d,%s,%d,%s,%s\n" % (p[0], p[1], p[3], ";".join(str(m) for m in p[4]), p[2]))

daily, minutes, ticks = [], [], []
for s in SECS:
    sid, close, index = s[0], s[6], s[5] == IDX
    base_vol = (2.0e10 if index else s[8] * 1e6 * 0.008)
    for day in history:
        o = r2(close * (1 + rnd.uniform(-0.01, 0.01)))
        c = r2(close * (1 + rnd.uniform(-0.035, 0.035)))
        h = r2(max(o, c) * (1 + rnd.uniform(0, 0.015)))
        l = r2(min(o, c) * (1 - rnd.uniform(0, 0.015)))
        v = int(base_vol * rnd.uniform(0.6, 1.4)) // 100 * 100
        daily.append("%d,%s,%.2f,%.2f,%.2f,%.2f,%d,%d" % (sid, day.strftime("%Y%m%d"), o, h, l, c, v, int(v * (o + c) / 2)))
        close = c
    # today: minutes 09:30..10:00 (slots 0..30), a drift chosen per security so that the board has gainers, losers and a limit-up
    drift = {200002594: 0.0032, 100601012: -0.0030}.get(sid, rnd.uniform(-0.0012, 0.0012))
    px = r2(close * (1 + rnd.uniform(-0.005, 0.005)))
    for slot in range(31):
        o = px
        c = r2(min(close * 1.1, max(close * 0.9, o * (1 + drift + rnd.uniform(-0.0015, 0.0015)))))
        h = r2(max(o, c) * (1 + rnd.uniform(0, 0.001)))
        l = r2(min(o, c) * (1 - rnd.uniform(0, 0.001)))
        h, l = min(h, r2(close * 1.1)), max(l, r2(close * 0.9))
        v = int(base_vol / 240 * rnd.uniform(0.5, 2.0)) // 100 * 100
        minutes.append("%d,%d,%.2f,%.2f,%.2f,%.2f,%d,%d" % (sid, slot, o, h, l, c, v, int(v * (o + c) / 2)))
        px = c
    if not index:
        seq = sid % 100000 * 1000
        for k in range(6):
            vol = (rnd.choice([1, 2, 5, 8, 30, 120]) * 100) if k != 3 else 150000
            side = rnd.choice("BS")
            ticks.append("%d,%d,%d,%.2f,%d,%s" % (sid, 95955 + k // 3, seq + k, r2(px * (1 + rnd.uniform(-0.0005, 0.0005))) if k < 5 else px, vol, side))

# older history, made backwards from the close before the window (its own seed, so the window above stays as it was):
# OLDER weekdays more, so that a K-line request (500 bars) for older bars finds a full page, as on a real server
OLDER = 1008
older_days = []
d = START - datetime.timedelta(days=1)
while len(older_days) < OLDER:
    if d.weekday() < 5:
        older_days.insert(0, d)
    d -= datetime.timedelta(days=1)
old_rnd = random.Random(20261211)
blocks = []
for s in SECS:
    sid, close, index = s[0], s[6], s[5] == IDX
    base_vol = (2.0e10 if index else s[8] * 1e6 * 0.008)
    rows = []
    for day in reversed(older_days):
        pre = r2(close / (1 + old_rnd.uniform(-0.035, 0.035) + 0.005 * math.log(close / s[6])))
        o = r2(pre * (1 + old_rnd.uniform(-0.01, 0.01)))
        h = r2(max(o, close) * (1 + old_rnd.uniform(0, 0.015)))
        l = r2(min(o, close) * (1 - old_rnd.uniform(0, 0.015)))
        v = int(base_vol * old_rnd.uniform(0.6, 1.4)) // 100 * 100
        rows.insert(0, (o, h, l, close, v))
        close = pre
    blocks.append((sid, close, rows + [tuple(float(x) for x in r.split(",")[2:6]) + (int(r.split(",")[6]),) for r in daily if r.startswith("%d," % sid)]))

def steps(x):
    return int(round(x * 100))

with open("daily.csv", "w") as f:
    f.write("# daily bars of the %d trading days (Mon-Fri) from %s to %s, oldest first. A line id,close before the first day starts\n"
            "# a security; then one line a day: open,close as 0.01 steps from the previous close, high above max(open,close) and\n"
            "# low below min(open,close) in 0.01 steps, volume in lots of 100 shares (value = volume x (open+close)/2)\n"
            % (OLDER + len(history), older_days[0].strftime("%Y%m%d"), history[-1].strftime("%Y%m%d")))
    for sid, pre, rows in blocks:
        f.write("%d,%.2f\n" % (sid, pre))
        for o, h, l, c, v in rows:
            f.write("%d,%d,%d,%d,%d\n" % (steps(o) - steps(pre), steps(c) - steps(pre), steps(h) - steps(max(o, c)), steps(min(o, c)) - steps(l), v // 100))
            pre = c

# minutes of the four trading days before today, each a path from the day's open through its high and low to its close
min_rnd = random.Random(20261212)
with open("minutes4.csv", "w") as f:
    f.write("# minutes of the 4 trading days before %s: one line per security and day: id,date, the 241 minutes' closes\n"
            "# (09:30-11:30, 13:01-15:00) as 0.01 steps from the previous close (the first from the day's open), then their volumes\n"
            "# in lots; a minute opens at the previous close, its high/low are the larger/smaller of open and close\n" % today.strftime("%Y%m%d"))
    for sid, pre, rows in blocks:
        for day, (o, h, l, c, v) in zip(history[-4:], rows[-4:]):
            o, h, l, c = steps(o), steps(h), steps(l), steps(c)
            ih, il = min_rnd.sample(range(240), 2)
            points = sorted([(-1, o), (ih, h), (il, l), (240, c)])
            path = []
            for (i0, p0), (i1, p1) in zip(points, points[1:]):
                walk = [0.0]
                for k in range(i1 - i0):
                    walk.append(walk[-1] + min_rnd.gauss(0, (h - l) / 60 + 0.5))
                n = i1 - i0
                for k in range(1, n + 1):
                    x = p0 + (p1 - p0) * k / n + walk[k] - walk[n] * k / n
                    while not l <= x <= h:  # folded back into the day's range
                        x = 2 * h - x if x > h else 2 * l - x
                    path.append(p1 if k == n else int(round(x)))
            weights = [(1 + 1.5 * ((i - 120) / 120.0) ** 2) * min_rnd.uniform(0.5, 1.5) for i in range(241)]
            lots = [int(v // 100 * w / sum(weights)) for w in weights]
            for i in range(v // 100 - sum(lots)):
                lots[i % 241] += 1
            prev = [o] + path[:-1]
            f.write("%d,%s,%s,%s\n" % (sid, day.strftime("%Y%m%d"), " ".join(str(p - q) for p, q in zip(path, prev)), " ".join(map(str, lots))))

with open("minutes.csv", "w") as f:
    f.write("# trading date %s, slot 0 = 09:30\nid,slot,open,high,low,close,volume,value\n" % today.strftime("%Y%m%d") + "\n".join(minutes) + "\n")
with open("ticks.csv", "w") as f:
    f.write("id,time,seq,price,volume,side\n" + "\n".join(ticks) + "\n")
