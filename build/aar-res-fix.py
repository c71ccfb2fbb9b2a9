#!/usr/bin/env python3
"""Rewrites an AAR's res folder, written for aapt2, so that Debian's aapt (v1) reads it.
Usage: aar-res-fix.py RES_DIR FRAMEWORK_API
1. <id name="x"/> in values becomes <item type="id" name="x"/>;
2. <macro>s are dropped and every @macro/x is replaced by its value;
3. format is dropped from android: attrs inside a declare-styleable;
4. a percent dimen becomes a fraction item;
5. @id/x outside values becomes @+id/x;
6. -vNN folders above the framework's API are deleted;
7. android:lStar (API 31; androidx.core 1.7.0+ names it) is kept out of the link: in a declare-styleable it
   becomes the app attr android_lStar, which aapt names in R the same way (Styleable_android_lStar), so the
   library R classes keep a real index that no XML sets (ColorStateListInflaterCompat then reads app:lStar);
   on a colour-state-list item it becomes app:lStar; a style item that sets it is dropped."""
import os, re, shutil, sys

res, api = sys.argv[1], int(sys.argv[2])
for d in os.listdir(res):
    m = re.search(r'-v(\d+)$', d)
    if m and int(m.group(1)) > api:
        shutil.rmtree(os.path.join(res, d))

files = [os.path.join(dp, f) for dp, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
texts = {}
for p in files:
    with open(p, encoding='utf-8') as f:
        texts[p] = f.read()

macros = {}
for p, t in texts.items():
    for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', t, re.S):
        macros[m.group(1)] = m.group(2).strip()

def inline(t):
    return re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)

def styleable(m):
    t = re.sub(r'(<attr\s+)format="[^"]*"\s+(name="android:[^"]+")', r'\1\2',
               re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', m.group(0)))
    return re.sub(r'<attr\s+name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', t)

AUTO = 'http://schemas.android.com/apk/res-auto'

def lstar_items(t):
    """android:lStar="x" on an element becomes app:lStar (the root gets the res-auto namespace if it lacks it)."""
    if not re.search(r'\sandroid:lStar\s*=', t):
        return t
    m = re.search(r'xmlns:(\w+)="' + re.escape(AUTO) + '"', t)
    if m:
        prefix = m.group(1)
    else:
        prefix = 'app'
        while re.search(r'xmlns:' + prefix + r'\s*=', t):
            prefix += '_'
        root = next(m for m in re.finditer(r'<!--.*?-->|<[?!][^>]*>|<[\w.:-]+', t, re.S)
                    if not m.group(0).startswith(('<!', '<?')))
        t = t[:root.end()] + ' xmlns:' + prefix + '="' + AUTO + '"' + t[root.end():]
    return re.sub(r'(\s)android:lStar(\s*=)', r'\1' + prefix + r':lStar\2', t)

for p, t in texts.items():
    new = inline(re.sub(r'\s*<macro\s+name="[^"]+"\s*>.*?</macro>', '', t, flags=re.S))
    if os.path.basename(os.path.dirname(p)).startswith('values'):
        new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, new, flags=re.S)
        new = re.sub(r'\s*<item\s+name="android:lStar"\s*>[^<]*</item>', '', new)
        new = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>',
                     r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
    else:
        new = lstar_items(new.replace('"@id/', '"@+id/'))
    if new != t:
        with open(p, 'w', encoding='utf-8') as f:
            f.write(new)
