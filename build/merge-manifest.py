#!/usr/bin/env python3
"""Merges the AARs' manifests into the app's, as Android's manifest merger does for the parts this
build needs: each library's permissions and its application components (activities, services,
receivers, providers but androidx.startup's), ${applicationId} filled in; a component the app or an earlier library
already declares is merged by name (its meta-data joined).

usage: merge-manifest.py <app manifest> <out> <exploded AAR dir>..."""
import re
import sys
import xml.etree.ElementTree as ET

ANDROID = 'http://schemas.android.com/apk/res/android'
NAME = '{%s}name' % ANDROID
ET.register_namespace('android', ANDROID)
ET.register_namespace('tools', 'http://schemas.android.com/tools')

app_path, out_path, aars = sys.argv[1], sys.argv[2], sys.argv[3:]
tree = ET.parse(app_path)
root = tree.getroot()
pkg = root.get('package')
application = root.find('application')
perms = {p.get(NAME) for p in root.findall('uses-permission')}
components = {(c.tag, c.get(NAME)): c for c in application}

for aar in aars:
    try:
        text = open(aar + '/AndroidManifest.xml', encoding='utf-8').read()
    except FileNotFoundError:
        continue
    lib = ET.fromstring(text.replace('${applicationId}', pkg))
    lib_pkg = lib.get('package')
    for p in lib.findall('uses-permission'):
        if p.get(NAME) not in perms:
            perms.add(p.get(NAME))
            root.insert(list(root).index(application), p)
    lib_app = lib.find('application')
    if lib_app is None:
        continue
    for c in lib_app:
        name = c.get(NAME)
        if name and name.startswith('.'):
            name = lib_pkg + name
            c.set(NAME, name)
        if name == 'androidx.startup.InitializationProvider':
            continue  # emoji2's and lifecycle-process's start-up hooks: the app uses neither
        key = (c.tag, name)
        if key in components:
            known = components[key]
            have = {m.get(NAME) for m in known.findall('meta-data')}
            for m in c.findall('meta-data'):
                if m.get(NAME) not in have:
                    known.append(m)
            continue
        components[key] = c
        application.append(c)

tree.write(out_path, encoding='utf-8', xml_declaration=True)
