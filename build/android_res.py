#!/usr/bin/env python3
"""Android build step, run by Maven at generate-sources (pom.xml); argument: the local Maven repository.

Unpacks the AARs that Maven copied to target/aar and puts their classes on the class paths, merges
the libraries' activities into target/AndroidManifest.xml, compiles the app's and the libraries'
resources with Debian's aapt v1 into target/resources.ap_, and writes the R classes of the library
packages to target/generated-sources/r. The app's R.java and androidx/cardview/R.java are committed:
a generated public.xml gives each resource they name, and that the resources define, their id.
aapt v1 aborts unless attr is type 1, while the committed ids have anim at 0x7f01 and attr at
0x7f03, so the table is built with those two types swapped, and they are swapped back afterwards in
the binary table, every compiled XML file and the symbols.
"""
import os, re, shutil, struct, subprocess, sys, zipfile

REPO = sys.argv[1]
T = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.zalremex.bluetoothvolumemanager'
COMMITTED_R = ['src/main/java/com/zalremex/bluetoothvolumemanager/R.java', 'src/main/java/androidx/cardview/R.java']
TEST_ONLY = {'monitor', 'espresso-idling-resource'}
JETIFY = {'ratingdialog'}
JETIFIER = ['com.android.tools.build.jetifier:jetifier-processor:1.0.0-beta10',
            'com.android.tools.build.jetifier:jetifier-core:1.0.0-beta10',
            'com.google.code.gson:gson:2.8.0', 'org.ow2.asm:asm:8.0.1', 'org.ow2.asm:asm-util:8.0.1',
            'org.ow2.asm:asm-tree:8.0.1', 'org.ow2.asm:asm-analysis:8.0.1', 'org.ow2.asm:asm-commons:8.0.1',
            'org.jdom:jdom2:2.0.6', 'org.jetbrains.kotlin:kotlin-stdlib:1.3.71',
            'org.jetbrains.kotlin:kotlin-stdlib-common:1.3.71', 'org.jetbrains:annotations:13.0']


def jar_path(coordinates):
    group, artifact, version = coordinates.split(':')
    return os.path.join(REPO, *group.split('.'), artifact, version, f'{artifact}-{version}.jar')


def swap_id(value):
    if value >> 16 in (0x7f01, 0x7f03):
        return value ^ 0x20000
    return value


def swap_u32(buf, offset):
    struct.pack_into('<I', buf, offset, swap_id(struct.unpack_from('<I', buf, offset)[0]))


def swap_value(buf, offset):
    # Res_value: size, res0, dataType, data; only references and attribute references hold ids
    if buf[offset + 3] in (0x01, 0x02, 0x07, 0x08):
        swap_u32(buf, offset + 4)


def chunks(buf, start, end):
    while start < end:
        kind, header, size = struct.unpack_from('<HHI', buf, start)
        yield start, kind, header, size
        start += size


def swap_arsc(data):
    buf = bytearray(data)
    for package, kind, header, size in chunks(buf, struct.unpack_from('<H', buf, 2)[0], len(buf)):
        if kind != 0x0200:
            continue
        pool = package + struct.unpack_from('<I', buf, package + 268)[0]
        first = pool + struct.unpack_from('<H', buf, pool + 2)[0]
        # the type names: type 1's and type 3's change places with their ids
        buf[first:first + 4], buf[first + 8:first + 12] = buf[first + 8:first + 12], buf[first:first + 4]
        for chunk, kind, header, size in chunks(buf, package + header, package + size):
            if kind in (0x0201, 0x0202) and buf[chunk + 8] in (1, 3):
                buf[chunk + 8] = 4 - buf[chunk + 8]
            if kind != 0x0201:
                continue
            count, entries = struct.unpack_from('<II', buf, chunk + 12)
            for i in range(count):
                offset = struct.unpack_from('<I', buf, chunk + header + 4 * i)[0]
                if offset == 0xffffffff:
                    continue
                entry = chunk + entries + offset
                entry_size, flags = struct.unpack_from('<HH', buf, entry)
                if not flags & 1:
                    swap_value(buf, entry + entry_size)
                    continue
                swap_u32(buf, entry + 8)
                for item in range(entry + entry_size, entry + entry_size + 12 * struct.unpack_from('<I', buf, entry + 12)[0], 12):
                    swap_u32(buf, item)
                    swap_value(buf, item + 4)
    return bytes(buf)


def swap_xml(data):
    buf = bytearray(data)
    for chunk, kind, header, size in chunks(buf, 8, len(buf)):
        if kind == 0x0180:
            for offset in range(chunk + header, chunk + size, 4):
                swap_u32(buf, offset)
        elif kind == 0x0102:
            extension = chunk + header
            start, attribute_size, count = struct.unpack_from('<HHH', buf, extension + 8)
            for i in range(count):
                swap_value(buf, extension + start + i * attribute_size + 12)
        elif kind == 0x0104:
            swap_value(buf, chunk + header + 4)
    return bytes(buf)


def swap_symbols(text):
    return re.sub(r'0x7f0[13][0-9a-f]{4}', lambda m: '0x%08x' % swap_id(int(m.group(0), 16)), text)


def aars():
    """The AARs in the pom's order, which is also the resources' priority."""
    pom = open('pom.xml').read()
    names = re.findall(r'<artifactId>([^<]+)</artifactId>\s*<version>[^<]+</version>\s*<type>aar</type>', pom)
    present = sorted(f[:-4] for f in os.listdir(f'{T}/aar'))
    return names + [n for n in present if n not in names]


def unpack(name):
    source = f'{T}/aar/{name}.aar'
    if name in JETIFY:
        os.makedirs(f'{T}/jetified', exist_ok=True)
        classpath = ':'.join(jar_path(c) for c in JETIFIER)
        subprocess.run(['java', '-cp', classpath, 'build/Jetify.java', source, f'{T}/jetified/{name}.aar'], check=True)
        source = f'{T}/jetified/{name}.aar'
    folder = f'{T}/aar-x/{name}'
    shutil.rmtree(folder, ignore_errors=True)
    with zipfile.ZipFile(source) as aar:
        aar.extractall(folder)
    classes = f'{T}/test-classes' if name in TEST_ONLY else f'{T}/classes'
    libs = sorted(os.listdir(f'{folder}/libs')) if os.path.isdir(f'{folder}/libs') else []
    for jar in ['classes.jar'] + ['libs/' + j for j in libs]:
        if os.path.exists(f'{folder}/{jar}'):
            with zipfile.ZipFile(f'{folder}/{jar}') as archive:
                archive.extractall(classes, [n for n in archive.namelist() if not n.startswith('META-INF') and n != 'module-info.class'])
    return folder


def fix_resources(res):
    """Rewrites the aapt2-only syntax of library resources into what aapt v1 reads."""
    for folder in os.listdir(res):
        for file in os.listdir(f'{res}/{folder}'):
            path = f'{res}/{folder}/{file}'
            if not file.endswith('.xml'):
                continue
            text = original = open(path, encoding='utf-8').read()
            if folder.startswith('values'):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
                text = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
            elif folder.startswith('layout'):
                text = text.replace('"@id/', '"@+id/')
            if text != original:
                open(path, 'w', encoding='utf-8').write(text)


def defined(res_dirs):
    """(type, name) of every resource the resource folders define."""
    found = set()
    for res in res_dirs:
        for folder in os.listdir(res):
            kind = folder.split('-')[0]
            for file in os.listdir(f'{res}/{folder}'):
                if kind != 'values':
                    found.add((kind, file.split('.')[0]))
                if not file.endswith('.xml'):
                    continue
                text = open(f'{res}/{folder}/{file}', encoding='utf-8').read()
                found.update(('id', n) for n in re.findall(r'@\+id/([\w.]+)', text))
                for tag, attributes in re.findall(r'<([\w-]+)\s([^>]*)>', text):
                    name = re.search(r'\bname="([^"]+)"', attributes)
                    if name and kind == 'values':
                        item_type = re.search(r'\btype="([^"]+)"', attributes)
                        found.add((item_type.group(1) if tag == 'item' and item_type else tag, name.group(1)))
    return found


def public_xml(res_dirs):
    found = defined(res_dirs)
    lines = []
    for path in COMMITTED_R:
        kind = None
        for line in open(path):
            opening = re.search(r'class (\w+) \{', line)
            if opening:
                kind = opening.group(1)
            value = re.search(r'int (\w+) = (0x[0-9a-fA-F]+);', line)
            if value:
                name = value.group(1).replace('_', '.') if kind == 'style' else value.group(1)
                if (kind, name) in found:
                    if kind == 'id':
                        lines.append(f'  <item type="id" name="{name}"/>')
                    lines.append(f'  <public type="{kind}" name="{name}" id="0x{swap_id(int(value.group(2), 16)):08x}"/>')
    os.makedirs(f'{T}/public-res/values', exist_ok=True)
    open(f'{T}/public-res/values/public.xml', 'w').write('<resources>\n' + '\n'.join(lines) + '\n</resources>\n')


def merge_manifest(folders):
    manifest = open('src/main/AndroidManifest.xml').read()
    components = []
    for folder in folders:
        text = open(f'{folder}/AndroidManifest.xml').read()
        components += re.findall(r'<activity\b.*?(?:/>|</activity>)', text, re.S)
    manifest = manifest.replace('</application>', '\n'.join(components) + '\n    </application>')
    open(f'{T}/AndroidManifest.xml', 'w').write(manifest)


def symbols(path):
    table = {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def write_r(package, names, final):
    by_type = {}
    for kind, name in sorted(names):
        if (kind, name) in final:
            by_type.setdefault(kind, []).append((name, *final[(kind, name)]))
    out = [f'package {package};', '', 'public final class R {']
    for kind, fields in by_type.items():
        out.append(f'    public static final class {kind} {{')
        for name, java_type, value in fields:
            out.append(f'        public static final {java_type} {name} = {value};')
        out.append('    }')
    out.append('}')
    folder = f'{T}/generated-sources/r/' + package.replace('.', '/')
    os.makedirs(folder, exist_ok=True)
    open(f'{folder}/R.java', 'w').write('\n'.join(out) + '\n')


def main():
    for folder in ('classes', 'test-classes', 'tmp', 'r-gen'):
        os.makedirs(f'{T}/{folder}', exist_ok=True)
    folders = [unpack(name) for name in aars()]
    libraries = [f for f in folders if os.path.basename(f) not in TEST_ONLY]
    res_dirs = ['src/main/res'] + [f'{f}/res' for f in libraries if os.path.isdir(f'{f}/res')]
    for res in res_dirs[1:]:
        fix_resources(res)
    public_xml(res_dirs)
    merge_manifest(libraries)
    command = ['aapt', 'package', '-f', '--auto-add-overlay', '-M', f'{T}/AndroidManifest.xml', '-I', FRAMEWORK,
               '-S', f'{T}/public-res']
    for res in res_dirs:
        command += ['-S', res]
    subprocess.run(command + ['-m', '-J', f'{T}/r-gen', '--output-text-symbols', f'{T}/r-gen',
                              '-F', f'{T}/resources-built.ap_'], check=True)
    with zipfile.ZipFile(f'{T}/resources-built.ap_') as built, zipfile.ZipFile(f'{T}/resources.ap_', 'w') as out:
        for info in built.infolist():
            data = built.read(info)
            if info.filename == 'resources.arsc':
                data, info.compress_type = swap_arsc(data), zipfile.ZIP_STORED
            elif info.filename.endswith('.xml') and data[:4] == b'\x03\x00\x08\x00':
                data = swap_xml(data)
            out.writestr(info, data)
    open(f'{T}/R.txt', 'w').write(swap_symbols(open(f'{T}/r-gen/R.txt').read()))
    final = symbols(f'{T}/R.txt')
    packages = {}
    for folder in libraries:
        package = re.search(r'package="([^"]+)"', open(f'{folder}/AndroidManifest.xml').read()).group(1)
        if os.path.exists(f'{folder}/R.txt') and package not in (APP_PACKAGE, 'androidx.cardview'):
            packages.setdefault(package, set()).update(symbols(f'{folder}/R.txt'))
    shutil.rmtree(f'{T}/generated-sources/r', ignore_errors=True)
    for package, names in packages.items():
        if names:
            write_r(package, names, final)


main()
