#!/usr/bin/env python3
"""Writes the R class of each AAR package (from the AAR's R.txt and AndroidManifest.xml package)
with the ids that aapt gave the app (TARGET/R.txt). Names that the app's table lacks are written as 0.
Usage: lib-r.py TARGET_DIR"""
import collections, os, re, sys

target = sys.argv[1]
app = {}
with open(os.path.join(target, 'R.txt')) as f:
    for line in f:
        kind, typ, name, value = line.rstrip('\n').split(' ', 3)
        app[(typ, name)] = (kind, value)

own = 'com.brirelor.android'
packages = collections.defaultdict(dict)
for aar in sorted(os.listdir(os.path.join(target, 'aar'))):
    d = os.path.join(target, 'aar', aar)
    rtxt, man = os.path.join(d, 'R.txt'), os.path.join(d, 'AndroidManifest.xml')
    if not (os.path.isfile(rtxt) and os.path.isfile(man)):
        continue
    with open(man, encoding='utf-8') as f:
        m = re.search(r'package="([^"]+)"', f.read())
    if not m or m.group(1) == own:
        continue
    with open(rtxt) as f:
        for line in f:
            parts = line.rstrip('\n').split(' ', 3)
            if len(parts) == 4:
                packages[m.group(1)][(parts[1], parts[2])] = parts[0]

missing = []
for pkg, names in packages.items():
    types = collections.defaultdict(list)
    for (typ, name), kind in sorted(names.items()):
        if (typ, name) in app:
            kind, value = app[(typ, name)]
        else:
            missing.append(f'{pkg} {typ} {name}')
            value = '{ }' if kind == 'int[]' else '0'
        types[typ].append(f'    public static {kind} {name} = {value};')
    out = os.path.join(target, 'generated-sources', 'r', *pkg.split('.'))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'R.java'), 'w') as f:
        f.write(f'package {pkg};\n\npublic final class R {{\n')
        for typ, lines in types.items():
            f.write(f'  public static final class {typ} {{\n' + '\n'.join(lines) + '\n  }\n')
        f.write('}\n')
with open(os.path.join(target, 'lib-r-missing.txt'), 'w') as f:
    f.write('\n'.join(missing) + '\n')
