#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: for every resource that src/main/res defines and a
committed R piece (src/main/java/com/dorbenor/internetcheckapp/**/R*.java, kept out of the build)
numbers, the committed number, so numeric ids keep their values; and the launcher icon at
0x7f030000 (RioApplication.mIcon). Run it after adding resources: python3 build/public_xml.py"""
import glob, os, re

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
JAVA = os.path.join(ROOT, 'src/main/java/com/dorbenor/internetcheckapp')
RES = os.path.join(ROOT, 'src/main/res')
OUT = os.path.join(RES, 'values/public.xml')

committed = {}
for f in glob.glob(JAVA + '/**/R*.java', recursive=True):
    m = re.search(r'/R(\$(\w+))?\.java$', f)
    if not m:
        continue
    kind = m.group(2)
    for c in re.finditer(r'class (\w+) \{|int (\w+) = (\d+);', open(f, encoding='utf-8').read()):
        if c.group(1):
            kind = c.group(1)
        elif int(c.group(3)):
            committed[(kind, c.group(2))] = int(c.group(3))

defined = set()
for f in glob.glob(RES + '/**/*.xml', recursive=True):
    if f == OUT:
        continue
    text = open(f, encoding='utf-8').read()
    folder = os.path.basename(os.path.dirname(f)).split('-')[0]
    defined.update(('id', n) for n in re.findall(r'@\+id/(\w+)', text))
    if folder == 'values':
        for tag, typ, name in re.findall(r'<(\w+)(?:\s+type="(\w+)")?\s+name="(\w+)"', text):
            defined.add((typ or {'item': 'id'}.get(tag, tag), name))
for f in glob.glob(RES + '/*/*'):
    folder = os.path.basename(os.path.dirname(f)).split('-')[0]
    if folder != 'values':
        defined.add((folder, os.path.basename(f).split('.')[0]))

lines = ['<?xml version="1.0" encoding="utf-8"?>',
         '<!-- Written by build/public_xml.py from the committed R pieces: do not edit by hand. -->',
         '<resources>',
         '    <public type="mipmap" name="ic_launcher" id="0x7f030000" />']
for (kind, name), value in sorted(committed.items()):
    if (kind, name) in defined:
        lines.append('    <public type="%s" name="%s" id="0x%08x" />' % (kind, name, value))
lines.append('</resources>')
open(OUT, 'w', encoding='utf-8').write('\n'.join(lines) + '\n')
