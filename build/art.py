#!/usr/bin/env python3
"""The stand-in art, made by this one script: the app's pictures are not in the first commit. Run from the
project root. Each image is one solid shape whose colour tells it from its neighbours and its other states; each entry:
folder/name, shape, colour, width dp, height dp, what it stands for."""
import os

RED, GREEN, BLUE, YELLOW, ORANGE = "#E63535", "#0BAC27", "#3275C2", "#FFBF3E", "#FD7725"
WHITE, GREY, DARK, DIMRED, DIMBLUE = "#FFFFFF", "#7E8191", "#4A4A52", "#93292A", "#2F5F94"
PURPLE, TEAL, PALE = "#8E5CC4", "#1ABC9C", "#DDDFED"

ART = [
    # 自选: group dialog check, 盯盘 switch, 盯盘/短中线 tabs and the panel's arrows
    ("mipmap/choice_self_group_sel", "oval", RED, 16, 16, "group ticked"),
    ("mipmap/choice_self_group_unsel", "oval", DARK, 16, 16, "group not ticked"),
    ("mipmap/ding_pan", "rectangle", GREY, 12, 12, "盯盘 off"),
    ("mipmap/ding_pan_sel", "rectangle", YELLOW, 12, 12, "盯盘 on"),
    ("mipmap/dp", "oval", RED, 16, 16, "盯盘 tab, chosen"),
    ("mipmap/dp_nor", "oval", DIMRED, 16, 16, "盯盘 tab, not chosen"),
    ("mipmap/dzx", "oval", BLUE, 16, 16, "短中线 tab, chosen"),
    ("mipmap/dzx_nor", "oval", DIMBLUE, 16, 16, "短中线 tab, not chosen"),
    ("mipmap/dp_shang", "rectangle", WHITE, 12, 8, "panel: fold up"),
    ("mipmap/dp_xia", "rectangle", GREY, 12, 8, "panel: unfold"),
    ("mipmap/jiao_yi_more", "oval", BLUE, 10, 10, "more"),
    ("mipmap/no_add_stock", "rectangle", DARK, 48, 32, "empty: no stock added"),
    ("mipmap/wu_ce_lue", "oval", DARK, 48, 32, "empty: no event"),
    # stock editor and group editor
    ("mipmap/ellipse_default", "oval", GREY, 16, 16, "row not ticked"),
    ("mipmap/selected_icon", "oval", RED, 16, 16, "row ticked"),
    ("mipmap/icon_delete_gray", "rectangle", DARK, 12, 12, "delete, nothing ticked"),
    ("mipmap/icon_delete_red", "rectangle", WHITE, 12, 12, "delete, rows ticked"),
    # lists and headers
    ("mipmap/pai_xu_nor", "rectangle", GREY, 8, 12, "not sorted"),
    ("mipmap/pai_xu_shang", "rectangle", RED, 8, 12, "sorted up"),
    ("mipmap/pai_xu_xia", "rectangle", GREEN, 8, 12, "sorted down"),
    ("mipmap/market_san_jiao", "rectangle", WHITE, 16, 6, "index strip: to the first"),
    ("mipmap/market_san_jiao_back", "rectangle", GREY, 16, 6, "index strip: to the last"),
    ("mipmap/tian_jia", "rectangle", RED, 16, 16, "add"),
    ("mipmap/zi_xuan_hou", "rectangle", GREY, 16, 16, "added to 自选"),
    ("mipmap/jiao", "oval", YELLOW, 8, 8, "switch the indicator / edit the groups"),
    # stock and index detail, charts
    ("mipmap/jia_icon", "rectangle", RED, 12, 12, "加自选 (index)"),
    ("mipmap/jia_stock_icon", "rectangle", RED, 12, 12, "加自选 (stock)"),
    ("mipmap/setting_choice_self_icon", "rectangle", GREY, 12, 12, "already in 自选"),
    ("mipmap/zhankai", "rectangle", YELLOW, 12, 12, "unfold the chart tools"),
    ("mipmap/shou_qi", "rectangle", WHITE, 12, 12, "fold the chart tools"),
    ("mipmap/xuanzhong_sel_2", "oval", RED, 12, 12, "indicator chosen"),
    ("mipmap/xuanzhong_bukexuan", "oval", DARK, 12, 12, "indicator not to be chosen"),
    ("drawable/ic_search", "oval", BLUE, 16, 16, "search"),
    ("drawable/ic_help", "oval", YELLOW, 12, 12, "what the indicator is"),
    ("drawable/ic_zoom_in", "rectangle", GREEN, 14, 14, "zoom in"),
    ("drawable/ic_zoom_out", "rectangle", ORANGE, 14, 14, "zoom out"),
    ("drawable/ic_move_left", "oval", PURPLE, 14, 14, "to the left / earlier"),
    ("drawable/ic_move_right", "oval", TEAL, 14, 14, "to the right / later"),
    ("drawable/ic_landscape", "rectangle", PALE, 16, 10, "landscape"),
    ("drawable/ic_stick", "rectangle", ORANGE, 12, 12, "to the top"),
    ("drawable/ic_drag", "rectangle", GREY, 16, 6, "drag"),
    # 我的 and the account
    ("mipmap/user_share", "oval", RED, 24, 24, "分享好友"),
    ("mipmap/user_about_us", "oval", BLUE, 24, 24, "关于我们"),
    ("mipmap/user_contact_service", "oval", GREEN, 24, 24, "联系客服"),
    ("mipmap/user_feedback", "oval", ORANGE, 24, 24, "意见反馈"),
    ("mipmap/user_user_protocol", "oval", YELLOW, 24, 24, "用户协议"),
    ("mipmap/user_privicy_policy", "oval", PURPLE, 24, 24, "隐私政策"),
    ("mipmap/user_system_setting", "oval", TEAL, 24, 24, "系统设置"),
    ("mipmap/ic_launcher_share", "rectangle", RED, 24, 24, "the shared link's picture"),
    ("mipmap/user_show_pw", "oval", WHITE, 24, 24, "password shown"),
]

for path, shape, colour, w, h, meaning in ART:
    with open("src/main/res/%s.xml" % path, "w") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n'
                "<!-- stand-in art: %s -->\n"
                '<shape xmlns:android="http://schemas.android.com/apk/res/android" android:shape="%s">\n'
                '    <solid android:color="%s" />\n'
                '    <size android:width="%ddp" android:height="%ddp" />\n'
                "</shape>\n" % (meaning, shape, colour, w, h))

# The backend stand-in's pictures (Glide decodes them, so small PNG files): one solid colour each, neighbours apart.
import struct, zlib

def png(path, w, h, colour):
    rgb = bytes(int(colour[i:i + 2], 16) for i in (1, 3, 5))
    raw = b"".join(b"\0" + rgb * w for _ in range(h))
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xFFFFFFFF)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb") as f:
        f.write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
                + chunk(b"IDAT", zlib.compress(raw, 9)) + chunk(b"IEND", b""))

CYCLE = [RED, BLUE, GREEN, ORANGE, PURPLE, TEAL, YELLOW, DIMBLUE]
D = "stubs/data/backend/"
for i, n in enumerate((1, 2, 3)):
    png(D + "banner/%d.png" % n, 320, 150, CYCLE[i])
for i, n in enumerate((101, 102)):
    png(D + "notice/%d.png" % n, 160, 90, CYCLE[i + 3])
for n, colour in ((1, DIMBLUE), (2, DIMRED)):  # white titles stand on the covers
    png(D + "cover/%d.png" % n, 160, 90, colour)
for i, n in enumerate((3, 4)):
    png(D + "column/%d.png" % n, 40, 40, CYCLE[i + 2])
for i, n in enumerate((11, 12, 13, 140, 141, 142, 143, 144, 145, 146, 147, 21)):
    png(D + "video/%d.png" % n, 120, 68, CYCLE[i % len(CYCLE)])
