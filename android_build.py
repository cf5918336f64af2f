#!/usr/bin/env python3
"""Build step that Maven runs in generate-sources: puts the AARs' classes where kotlinc, javac and
surefire see them, rewrites library resources that aapt v1 can't read, and has aapt make the R
classes and the resource table (target/resources.ap_) that Robolectric loads."""
import glob, os, re, shutil, subprocess, zipfile

T = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
GEN = f'{T}/generated-sources/r'
NEWER = re.compile(r'-v(3\d|[4-9]\d)($|-)')


def unpack(aar, classes, res_root):
    """Unzips an AAR's jars into classes; returns (package, res dir) when it has resources."""
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                path = z.extract(entry, f'{T}/aar-jars/{name}')
                with zipfile.ZipFile(path) as jar:
                    jar.extractall(classes, [n for n in jar.namelist() if not n.startswith('META-INF/MANIFEST')])
        entries = z.namelist()
        if 'R.txt' not in entries or not z.read('R.txt').strip():
            return None
        package = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
        res = f'{res_root}/{name}'
        z.extractall(res_root + '/tmp', [e for e in entries if e.startswith('res/')])
        if os.path.isdir(res_root + '/tmp/res'):
            os.rename(res_root + '/tmp/res', res)
            return package, res
    return None


def rewrite(res):
    """The rewrites aapt v1 with the API-29 framework needs."""
    macros = {}
    for folder in os.listdir(res):
        if NEWER.search(folder):
            shutil.rmtree(f'{res}/{folder}')
    files = glob.glob(f'{res}/*/*.xml')
    for path in files:
        with open(path, encoding='utf-8') as f:
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()):
                macros[m.group(1)] = m.group(2).strip()
    for path in files:
        with open(path, encoding='utf-8') as f:
            text = f.read()
        old = text
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
        text = re.sub(r'(<attr name="android:[^"]+") format="[^"]*"', r'\1', text)
        text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
        if '/values' not in path:
            text = text.replace('"@id/', '"@+id/')
        if text != old:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(text)


def strip_comments(folder):
    for path in glob.glob(f'{folder}/**/*.java', recursive=True):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        with open(path, 'w', encoding='utf-8') as f:
            f.write(re.sub(r'/\*.*?\*/\s*', '', text, flags=re.S))


def main():
    for folder in (f'{T}/aar-res', f'{T}/aar-jars', GEN):
        shutil.rmtree(folder, ignore_errors=True)
    os.makedirs(GEN)
    libraries = []
    main_aars = {os.path.basename(a) for a in glob.glob(f'{T}/aars/*.aar')}
    for aar in sorted(glob.glob(f'{T}/all-aars/*.aar')):
        test_only = os.path.basename(aar) not in main_aars
        found = unpack(aar, f'{T}/test-classes' if test_only else f'{T}/classes', f'{T}/aar-res')
        if found and not test_only:
            rewrite(found[1])
            libraries.append(found)
    packages = ['com.bestlaysoft.boatmusic'] + sorted({p for p, _ in libraries} - {'com.zallalor.timberx'})
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res']
    for _, res in libraries:
        command += ['-S', res]
    command += ['-I', FRAMEWORK, '-J', GEN, '--extra-packages', ':'.join(packages), '-F', f'{T}/resources.ap_']
    subprocess.run(command, check=True)
    strip_comments(GEN)
    config = f'{T}/test-classes/com/android/tools'
    os.makedirs(config, exist_ok=True)
    with open(f'{config}/test_config.properties', 'w') as f:
        f.write(f'android_merged_manifest={os.path.abspath("src/main/AndroidManifest.xml")}\n'
                f'android_resource_apk={os.path.abspath(T + "/resources.ap_")}\n'
                'android_custom_package=com.zallalor.timberx\n')


if __name__ == '__main__':
    main()
